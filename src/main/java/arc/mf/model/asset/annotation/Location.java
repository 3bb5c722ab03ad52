package arc.mf.model.asset.annotation;

import app.asset.XmlElement;

/**
 * An abstract base for various location types
 * 
 */

public abstract class Location implements Comparable {
    //
    // Members
    //

    private Location$Type type;

    //
    // Construction
    //

    /**
     * Initialise from a location type
     */
    public Location(Location$Type type) {
        this.type = type;
    }

    //
    // Association
    //

    public static Location parse(XmlElement xml) {
        // Get the type of the element
        Location$Type type = null;
        // A missing type attribute defaults to a time range, but a type that is present and
        // unrecognised gives null.
        String value = xml.getString("@type");

        if (value != null) {
            for (Location$Type lt : Location$Type.values()) {
                if (lt.serverValue().equalsIgnoreCase(value)) {
                    type = lt;
                    break;
                }
            }
        } else {
            // Default to time range
            type = Location$Type.TIME_RANGE;
        }
        if (type == null) {
            return null;
        }
        return type.create(xml);
    }
}
