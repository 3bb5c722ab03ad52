package app.asset;

/**
 * Turns each selected style element into a NamedStyle.
 */
class StyleFactory implements Transformer2 {

    final FormBuilder builder;

    StyleFactory(FormBuilder builder) {
        this.builder = builder;
    }

    @Override
    public Object transform(Object xnode) {
        return createStyle((XmlElement) xnode);
    }

    public NamedStyle createStyle(XmlElement el) {
        return new NamedStyle(el);
    }
}
