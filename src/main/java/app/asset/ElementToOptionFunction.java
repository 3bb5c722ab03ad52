/*
 * Turns each XML element into one option labelled by the element's text.
 */
package app.asset;

class ElementToOptionFunction implements Transformer2 {
    final TypeListCallback2 owner;

    ElementToOptionFunction(TypeListCallback2 callback) {
        owner = callback;
    }

    public Option toOption(XmlElement type) {
        return new Option(type.getText());
    }

    @Override
    public Object transform(Object type) {
        return toOption((XmlElement) type);
    }
}
