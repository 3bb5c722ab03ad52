/*
 * Geographic point with latitude, longitude and an optional elevation, where negative infinity
 * means none. It reads decimal-degree @dd attributes or plain text values, compares coordinates
 * exactly, and gives a zero-size rectangle as its bounds.
 */
package app.asset;

import arc.mf.model.geo.GeoShape;

/**
 * This class represents a geographical point (element of dimension 0).
 */
public class PointShape implements GeoShape {

	private double latitude, longitude, elevation;

	public PointShape(double latitude, double longitude) {
		// Negative infinity is the no-elevation value that hasElevation checks for.
		this(latitude, longitude, Double.NEGATIVE_INFINITY);
	}

	public PointShape(double latitude, double longitude, double elevation) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.elevation = elevation;
	}

	public PointShape(XmlElement root) {
		XmlElement coordinates = root.getChild("latitude");
		// The latitude child decides the format: with a dd attribute, longitude is read from
		// longitude/@dd as well; otherwise both come from element text. The latitude child must
		// exist.
		if (coordinates.getAttribute("dd") != null) {
			latitude = coordinates.getDouble("@dd");
			longitude = root.getDouble("longitude/@dd");
		} else {
			latitude = coordinates.asDouble();
			longitude = root.getDouble("longitude");			
		}
		// A missing elevation child leaves the no-elevation value in place.
		elevation = root.selectDouble("elevation", Double.NEGATIVE_INFINITY);
	}

	@Override
	public Type type() {
		return Type.POINT;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean hasElevation() {
		return elevation != Double.NEGATIVE_INFINITY;
	}

	public double getElevation() {
		return elevation;
	}
	
	@Override
	public boolean equals(Object o) {
		// Throws ClassCastException for a non-shape and NullPointerException for null; hashCode is
		// kept consistent with this.
		return matchesShape((GeoShape) o);
	}
	
	@Override
	public int hashCode() {
		// Adding 0.0 folds -0.0 into 0.0, which compare equal in matchesPoint.
		int h = Double.valueOf(latitude + 0.0).hashCode();
		h = 31 * h + Double.valueOf(longitude + 0.0).hashCode();
		return 31 * h + Double.valueOf(elevation + 0.0).hashCode();
	}
	
	public boolean matchesShape(GeoShape shape) {
		// Only a POINT-typed shape reaches the cast, so every other kind compares unequal.
		if (!type().equals(shape.type()))
			return false;
		return matchesPoint((PointShape) shape);
	}
	
	public boolean matchesPoint(PointShape point) {
		// Exact double comparison: a NaN coordinate never matches, while 0.0 matches -0.0.
		if (getLatitude() != point.getLatitude())
			return false;
		if (getLongitude() != point.getLongitude())
			return false;
		if (getElevation() != point.getElevation())
			return false;
		return true;
	}
	
	@Override
	public RectangleShape bounds() {
		// Both corners are this point, so the rectangle has zero width and height.
		return new RectangleShape(new PointShape[] {this, this});
	}

	@Override
	public String toString() {
		return "(" + getLatitude() + "," + getLongitude() + ")";
	}
}
