/*
 * Transformer that turns each XmlElement into a NamedStyle wrapping it, so input of any other type
 * fails the cast.
 */
package app.asset;

class StyleFactory implements Transformer2 {

    final FormBuilder2 builder;

    StyleFactory(FormBuilder2 builder) {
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
