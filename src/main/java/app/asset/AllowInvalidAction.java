/*
 * Applies the checkbox's current state to the editor's invalid-metadata flag, then runs the owning
 * panel.
 */
package app.asset;

class AllowInvalidAction implements Task2 {
    final AllowInvalidHandler handler;

    AllowInvalidAction(AllowInvalidHandler handler) {
        this.handler = handler;
 }

    @Override
    public void run() {
        boolean selected = handler.checkBox.isSelected();
        handler.owner.editor.setInvalidAllowed(selected);
        handler.owner.run();
 }
}
