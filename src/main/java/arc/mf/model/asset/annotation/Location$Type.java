package arc.mf.model.asset.annotation;

import app.asset.TimeRangeLocation;
import app.asset.XmlElement;

/**
 * Location types in support of annotations
 * 
 */

public enum Location$Type {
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
