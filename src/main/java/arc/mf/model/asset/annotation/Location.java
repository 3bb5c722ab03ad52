package arc.mf.model.asset.annotation;

import app.asset.XmlElement;
import app.asset.TimeRangeLocation;

/**
 * An abstract base for various location types
 * 
 */

public abstract class Location implements Comparable {
    //
    // Members
    //

    private Location.Type type;

    //
    // Construction
    //

    /**
     * Initialise from a location type
     */
    public Location(Location.Type type) {
        this.type = type;
    }

    //
    // Association
    //

    public static Location parse(XmlElement xml) {
        // Get the type of the element
        Location.Type type = null;
        // A missing type attribute defaults to a time range, but a type that is present and
        // unrecognised gives null.
        String value = xml.getString("@type");

        if (value != null) {
            for (Location.Type lt : Location.Type.values()) {
                if (lt.serverValue().equalsIgnoreCase(value)) {
                    type = lt;
                    break;
                }
            }
        } else {
            // Default to time range
            type = Location.Type.TIME_RANGE;
        }
        if (type == null) {
            return null;
        }
        return type.create(xml);
    }

	/**
	 * Location types in support of annotations
	 * 
	 */

	public enum Type {
	    //
	    // Values
	    //

	    TIME_RANGE;

	    //
	    // Behaviour
	    //

	    /**
	     * Get the server equivalent
	     * 
	     */
	    public String serverValue() {
	        // These strings are compared with the server's type attribute in Location.parse, ignoring
	        // case.
	        String result = null;
	        switch (this) {
	            case TIME_RANGE:
	                result = "time-range";
	                break;
	        }
	        return result;
	    }

	    /**
	     * Create a new location of the corresponding type
	     * 
	     */
	    public Location create(XmlElement xml) {
	        // Any value not handled in the switch would leave the result null, and parse would pass
	        // that null on.
	        Location result = null;

	        switch (this) {
	            case TIME_RANGE:
	                result = new TimeRangeLocation(xml);
	                break;
	        }
	        return result;
	    }
	}
}
