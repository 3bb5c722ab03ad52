/*
 * Turns each Holder in a dialog's item list back into its NamedObject for getItems.
 */
package app.asset;

class ItemUnwrapper implements Transformer2 {

	ItemUnwrapper(Dialog2 outer) {
		this.dialog = outer;
	}

	public NamedObject unwrap(Holder h) {
		return (NamedObject) h.getValue();
	}

	public Object transform(Object input) {
		return unwrap((Holder) input);
	}

	final Dialog2 dialog;
}
