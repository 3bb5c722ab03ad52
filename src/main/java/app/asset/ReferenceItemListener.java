/*
 * Relays each change notice from a reference to the registration callback, passing the owning
 * ReferenceItem rather than the reference itself.
 */
package app.asset;

import arc.mf.xml.defn.Reference;

class ReferenceItemListener implements ReferenceListener {

    final RegistrationFanout callback;
    final ReferenceItem node;

    ReferenceItemListener(ReferenceItem node, RegistrationFanout onMutation) {
        this.node = node;
        this.callback = onMutation;
    }

    @Override
    public void onReference(Reference reference) {
        callback.onChanged(node);
    }
}
