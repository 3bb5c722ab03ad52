/*
 * Forwards metadata editor changes to CollectionEditor2's changeListeners, which ValidatorSource
 * registers callers on.
 */
package app.asset;

class ChangeListener2 implements ActionListener {
    final CollectionEditor2 owner;

    ChangeListener2(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.changeListeners.fire();
    }
}
