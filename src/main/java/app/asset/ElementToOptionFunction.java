package app.asset;

/**
 * Maps a type element to a choice option, using its text as the label.
 */
class ElementToOptionFunction implements Transformer2 {
    final TypeListCallback2 owner;

    ElementToOptionFunction(TypeListCallback2 callback) {
        owner = callback;
    }

    public Option toOption(XmlElement type) {
        XmlElement type2 = type;
        String name = type2.getText();

        String name2 = name;
        {
        String text = name2;
        Option opt = new Option(text);
        return opt;
        }
    }

    @Override
    public Object transform(Object type) {
        return toOption((XmlElement) type);
    }
}
