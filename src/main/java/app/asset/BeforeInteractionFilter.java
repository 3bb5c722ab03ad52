/*
 * Selects from a dialog's item filters the access checks whose mode applies before interaction.
 */
package app.asset;

class BeforeInteractionFilter extends Matcher2 {

	BeforeInteractionFilter(Dialog2 outer) {
		this.dialog = outer;
	}

	public boolean matches(AccessCheck ac) {
		// A null check never matches.
		if (ac == null) {
			return false;
		}
		return ac.getMode().beforeInteraction();
	}

	final Dialog2 dialog;

	public boolean matches(Object ac) {
		// Casts unchecked, so a list element that is not an AccessCheck throws ClassCastException.
		return matches((AccessCheck) ac);
	}
}
