/*
 * Relays each change notice from an attribute to the registration callback, passing the owning
 * AttributeItem rather than the changed attribute.
 */
package app.asset;

class AttributeItemListener implements AttributeListener {

    final RegistrationFanout callback;
    final AttributeItem node;

    AttributeItemListener(AttributeItem node, RegistrationFanout onMutation) {
        this.node = node;
        this.callback = onMutation;
    }

    @Override
    public void onAttribute(AttributeDefinition attribute) {
        callback.onChanged(node);
    }
}
