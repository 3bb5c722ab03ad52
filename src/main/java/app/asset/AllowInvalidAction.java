package app.asset;

/**
 * Applies the checkbox state to the editor, then runs the panel.
 */
class AllowInvalidAction implements Task2 {
    final AllowInvalidHandler o;

    AllowInvalidAction(AllowInvalidHandler handler) {
        o = handler;
 }

    @Override
    public void run() {
        boolean selected = o.checkBox.isSelected();
        o.p.editor.setInvalidAllowed(selected);
        o.p.run();
 }
}
