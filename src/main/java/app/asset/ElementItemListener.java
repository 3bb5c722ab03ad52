/*
 * Relays each change notice from an element to the registration callback, passing the owning
 * ElementItem instead of the element.
 */
package app.asset;

class ElementItemListener implements ElementListener {
    final RegistrationFanout callback;
    final ElementItem node;

    ElementItemListener(ElementItem node, RegistrationFanout onMutation) {
        this.node = node;
        this.callback = onMutation;
    }

    @Override
    public void onChange(XPathDefinition element) {
        callback.onChanged(node);
    }
}
