/*
 * Rectangle stored as two corner points on top of PolylineShape, south-west first and north-east
 * second. The compass getters and the elevation range read those two points. It can be built from
 * edge values, a point pair or XML. It is its own bounds, and union builds a new rectangle that
 * encloses two shapes' bounds.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

import java.util.List;

/**
 * This class represents a geographical rectangle (2-dimensional element).
 */
public class RectangleShape extends PolylineShape implements HoleBearer {

    private List holes = null;

    /**
     * Arguments run east, west, north, south; e.g. (10, 2, 50, 40) gives corners (40,2) and
     * (50,10), with no elevation.
     */
    public RectangleShape(double east, double west, double north, double south) {
        this(new PointShape[] { new PointShape(south, west),
                new PointShape(north, east), });
    }

    public RectangleShape(PointShape[] points) {
        super(null, points);
    }

    public RectangleShape(XmlElement root) {
        super(parseBounds(root.getChild("bounds")),
                GeoShapeFactory.readPoints(root));
       holes = GeoShapeReader.readShapes(root.getChild("holes"));
    }

    public static RectangleShape parseBounds(XmlElement parent) {
        if (parent == null) {
            return null;
        }
        double w = parent.getDouble("west");
        double e = parent.getDouble("east");
        double n = parent.getDouble("north");
        double s = parent.getDouble("south");
        return new RectangleShape(new PointShape[] { new PointShape(s, w),
                new PointShape(n, e), });
    }

    @Override
    public Type type() {
        return Type.RECTANGLE;
    }

    @Override
    public RectangleShape bounds() {
        if (getPoints() == null) {
            return super.bounds();
        }
        // Returning this lets union and CompoundShape use a rectangle directly as its bounds.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Unlike the parent, a non-rectangle or null argument gives false instead of throwing.
        if (o instanceof RectangleShape) {
            return matchesRectangle((RectangleShape) o);
        }
        return false;
    }

    public boolean matchesRectangle(RectangleShape rectangle) {
        // Compares only the first two points, elevation included.
        if (!getPoint(0).matchesPoint(rectangle.getPoint(0))) {
            return false;
        }
        if (!getPoint(1).matchesPoint(rectangle.getPoint(1))) {
            return false;
        }
        return true;
    }

    @Override
    public void setHoles(List holes) {
        this.holes = holes;
    }

    public double getNorth() {
        return getPoint(1).getLatitude();
    }

    public double getWest() {
        return getPoint(0).getLongitude();
    }

    public double getSouth() {
        return getPoint(0).getLatitude();
    }

    public double getEast() {
        return getPoint(1).getLongitude();
    }

    public boolean hasElevation() {
        return getPoint(0).hasElevation();
    }

    public double getMinElevation() {
        return getPoint(0).getElevation();
    }

    public double getMaxElevation() {
        return getPoint(1).getElevation();
    }

    public static RectangleShape union(GeoShape s1, GeoShape s2) {
        // A null first shape gives the second shape's bounds, or null when both are null.
        if (s1 == null) {
            if (s2 == null) {
                return null;
            }
            return s2.bounds();
        }
        RectangleShape r1 = s1.bounds(), r2 = s2.bounds();
        double e, w, n, s;
        // Takes the larger east and north and the smaller west and south; e.g. [(0,0),(2,2)] and
        // [(1,1),(3,3)] give [(0,0),(3,3)]. Elevation is dropped.
        e = r1.getEast() > r2.getEast() ? r1.getEast() : r2.getEast();
        w = r1.getWest() < r2.getWest() ? r1.getWest() : r2.getWest();
        n = r1.getNorth() > r2.getNorth() ? r1.getNorth() : r2.getNorth();
        s = r1.getSouth() < r2.getSouth() ? r1.getSouth() : r2.getSouth();
        return new RectangleShape(e, w, n, s);
    }

    @Override
    public String toString() {
        return "[(" + getSouth() + "," + getWest() + "),(" + getNorth() + ","
                + getEast() + ")]";
    }
}
