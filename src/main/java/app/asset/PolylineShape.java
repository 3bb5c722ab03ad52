/*
 * Polyline held as an array of points plus optional bounds. When no bounds were given, they are
 * computed from the points on first request and cached. Equality checks the type and then each
 * point in order.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

/**
 * This class represents a geographical polyline (1-dimensional element).
 */
public class PolylineShape implements GeoShape {

	private PointShape[] points;
	private RectangleShape bounds;
	
	public PolylineShape(RectangleShape bounds, PointShape[] points) {
		this.bounds = bounds;
		this.points = points;
	}
	
	public PolylineShape(XmlElement root) {
		this(RectangleShape.parseBounds(root.getChild("bounds")),
			 GeoShapeFactory.readPoints(root));
	}

	@Override
	public Type type() {
		return Type.POLYLINE;
	}

	public int pointCount() {
		if (points == null)
			return 0;
		return points.length;
	}
	
	public PointShape getPoint(int index) {
		return points[index];
	}
	
	public PointShape[] getPoints() {
		return points;
	}
	
	@Override
	public int hashCode() {
		if (points == null)
			return 0;
		// Hashes only the first point's longitude truncated to int, e.g. 151.2 gives 151; matching
		// points have equal longitudes, so equal polylines share a hash.
		return (int) points[0].getLongitude();
	}
	
	@Override
	public boolean equals(Object o) {
		// A non-shape argument throws ClassCastException, and null throws NullPointerException.
		return matchesShape((GeoShape) o);
	}
	
	public boolean matchesShape(GeoShape shape) {
		// Types must match exactly, so a RectangleShape never equals a plain polyline with the
		// same points.
		if (type() != shape.type())
			return false;
		return matchesPolyline((PolylineShape) shape);
	}
	
	public boolean matchesPolyline(PolylineShape polyline) {
		if (pointCount() != polyline.pointCount())
			return false;
		for (int i=0; i<points.length; i++) {
			if (!getPoint(i).matchesPoint(polyline.getPoint(i)))
				return false;
		}
		return true;
	}

	@Override
	public RectangleShape bounds() {
		// Takes min and max latitude, longitude and elevation over all points; e.g. (1,5) and
		// (3,2) give corners (1,2) and (3,5). With no elevations, both extremes stay negative
		// infinity.
		if (bounds == null) {
			double minlat = Double.POSITIVE_INFINITY, maxlat = Double.NEGATIVE_INFINITY;
			double minlon = Double.POSITIVE_INFINITY, maxlon = Double.NEGATIVE_INFINITY;
			double minele = Double.POSITIVE_INFINITY, maxele = Double.NEGATIVE_INFINITY;
			PointShape point;
			for (int i=0; i<points.length; i++) {
				point = points[i];
				if (point.getLatitude() < minlat)
					minlat = point.getLatitude();
				if (point.getLatitude() > maxlat)
					maxlat = point.getLatitude();
				if (point.getLongitude() < minlon)
					minlon = point.getLongitude();
				if (point.getLongitude() > maxlon)
					maxlon = point.getLongitude();
				if (point.getElevation() < minele)
					minele = point.getElevation();
				if (point.getElevation() > maxele)
					maxele = point.getElevation();
			}
			bounds = new RectangleShape(new PointShape[] {
				new PointShape(minlat, minlon, minele), 
				new PointShape(maxlat, maxlon, maxele)
			});
		}
		return bounds;
	}
}
