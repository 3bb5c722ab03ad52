/*
 * Forwards the result callback to AssetDestroyDialog.accept so that the dialog can serve as a
 * Callback3.
 */
package app.asset;

class FormListenerAdapter implements Callback3 {
    final AssetDestroyDialog owner;

    FormListenerAdapter(AssetDestroyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void accept(ResultCallback2 f) {
        owner.accept(f);
    }
}
