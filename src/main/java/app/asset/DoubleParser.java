/*
 * Parses operand text of value expressions as doubles, delegating to DoubleType.parseDouble.
 */
package app.asset;

class DoubleParser implements ValueParser {

    final DoubleType owner;

    DoubleParser(DoubleType owner) {
        this.owner = owner;
    }

    @Override
    public Double parseValue(String text) {
        return DoubleType.parseDouble(text);
    }
}
