/*
 * Copies the checkbox's current selection into the metadata editor's missing-allowed flag, then
 * runs the owning panel so it acts on the new value.
 */
package app.asset;

class AllowMissingMetaUpdate implements Task2 {
	final AllowMissingMetaHandler handler;

	AllowMissingMetaUpdate(AllowMissingMetaHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		boolean selected;
		selected = handler.checkBox.isSelected();
		handler.owner.editor.setMissingAllowed(selected);
		handler.owner.run();
	}
}
