/*
 * Describes a geometry that reports its kind and bounding rectangle. Type converts between tokens
 * that ignore case and the lower-case server form; Operation lists operations on compound
 * geometry.
 */
package arc.mf.model.geo;

import app.asset.RectangleShape;

public interface GeoShape {

    public GeoShape.Type type();

    public RectangleShape bounds();

	public enum Type {

	    POINT, POLYLINE, POLYGON, RECTANGLE, COMPOUND;

	    /**
	     * A null or unmatched token yields null, since equalsIgnoreCase returns false for null.
	     */
	    public static Type typeFor(String token) {
	        Type[] options = Type.values();
	        for (int i = 0; i < options.length; i++)
	            if (options[i].name().equalsIgnoreCase(token))
	                return options[i];
	        return null;
	    }

	    public String serverValue() {
	        // Each constant maps to its lower-case name, so POLYLINE gives "polyline"; the final
	        // null is reached only by a constant that has no case here.
	        switch (this) {
	        case POINT:
	            return "point";
	        case POLYLINE:
	            return "polyline";
	        case POLYGON:
	            return "polygon";
	        case RECTANGLE:
	            return "rectangle";
	        case COMPOUND:
	            return "compound";
	        }
	        return null;
	    }
	}

	/**
	 * Operations to compound geometry fragments.
	 */
	public enum Operation {

	    /**
	     * No server form is defined here, unlike GeoShape.Type; name() is the only identifier.
	     */
	    INSIDE, OUTSIDE, INTERSECTS, COVERS, TYPE_EQUALS, TYPE_NOT_EQUALS;
    
    
    
	}
}
