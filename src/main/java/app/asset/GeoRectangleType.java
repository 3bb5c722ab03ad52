/*
 * A rectangle-geometry data type that accepts every value unchecked and displays it as "rectangle"
 * followed by the value's string form.
 */
package app.asset;

public class GeoRectangleType extends DataType {

    public GeoRectangleType() {
        super("geo-rectangle");
    }

    public GeoRectangleType(XmlElement element) {
        super("geo-rectangle");
    }

    @Override
    public String getDescription() {
        return "Rectangle geometry";
    }

    @Override
    public void validate(Object value, ValidationSink sink) {
        sink.accept(value);
    }

    @Override
    public String toDisplayString(Object value) {
        // No separator is added, so the value "(1,2,3,4)" is shown as "rectangle(1,2,3,4)".
        return "rectangle" + value.toString();
    }

}
