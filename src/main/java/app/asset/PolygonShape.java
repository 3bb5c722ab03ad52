/*
 * Polygon read from XML as a polyline, with optional bounds and points, and with any holes child
 * parsed into a list of shapes that setHoles can replace.
 */
package app.asset;

import java.util.List;

/**
 * This class represents a geographical polygon (2-dimensional element).
 */
public class PolygonShape extends PolylineShape implements HoleBearer {

    private List holes = null;

    public PolygonShape(XmlElement root) {
        super(RectangleShape.parseBounds(root.getChild("bounds")),
                GeoShapeFactory.readPoints(root));
        holes = GeoShapeReader.readShapes(root.getChild("holes"));
    }

    @Override
    public Type type() {
        return Type.POLYGON;
    }

    @Override
    public void setHoles(List holes) {
        this.holes = holes;
    }
}
