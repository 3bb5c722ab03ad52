/*
 * Maps each raw string value to an Option whose label and value are both that string;
 * EnumerationType uses it to wrap values listed in XML.
 */
package app.asset;

class ValueWrapper implements Transformer2 {

    final EnumerationType owner;

    ValueWrapper(EnumerationType owner) {
        this.owner = owner;
    }

    public Option wrap(String value) {
        return new Option(value);
    }

    @Override
    public Object transform(Object value) {
        return wrap((String) value);
    }
}
