/*
 * Maps a type element to an Option for TypeListCallback3's select.
 */
package app.asset;

class TypeMapper implements Transformer2 {
    final TypeListCallback3 owner;

    TypeMapper(TypeListCallback3 owner) {
        this.owner = owner;
    }

    /**
     * The element's text becomes the Option's value.
     */
    public Option toOption(XmlElement typeElement) {
        String type = typeElement.value();
        Option option = new Option(type);
        return option;
    }

    @Override
    public Object transform(Object o) {
        return this.toOption((XmlElement)o);
    }
}
