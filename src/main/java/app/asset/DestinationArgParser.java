/*
 * Used by Destination to turn each destination arg element into a ScopedValue bound to that
 * Destination.
 */
package app.asset;

class DestinationArgParser implements Transformer2 {

    final Destination owner;

    DestinationArgParser(Destination owner) {
        this.owner = owner;
    }

    public ScopedValue parseArg(XmlElement xe) {
        return new ScopedValue(this.owner, xe);
    }

    @Override
    public Object transform(Object object) {
        return this.parseArg((XmlElement) object);
    }
}
