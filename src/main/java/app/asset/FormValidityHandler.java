/*
 * Fires the owning form's validity listeners each time the form's validation callback runs.
 */
package app.asset;

class FormValidityHandler implements Callback4 {

    final MetadataForm owner;

    FormValidityHandler(MetadataForm owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.validityListeners.fire();
    }
}
