package arc.mf.model.asset.annotation;

import app.asset.CommentAnnotation;
import app.asset.MetaAnnotation;
import app.asset.RequestForChangeAnnotation;
import app.asset.XmlElement;

/**
 * Annotation types supported by the server
 * 
 */

public enum Annotation$Type {
    //
    // Values
    //

    COMMENT, REQUEST_FOR_CHANGE, META;

    //
    // Behaviour
    //

    /**
     * Create a corresponding annotation body
     */
    public Annotation create(XmlElement xml) {
        // Any value not handled in the switch would leave the result null.
        Annotation result = null;

        switch (this) {
            case COMMENT:
                result = new CommentAnnotation(xml);
                break;
            case REQUEST_FOR_CHANGE:
                result = new RequestForChangeAnnotation(xml);
                break;
            case META:
                result = new MetaAnnotation(xml);
                break;
        }
        return result;
    }

    /**
     * Given a server string provide the corresponding value
     */
    public static Annotation$Type typeFor(String s) {
        // The argument must not be null. An unrecognised string gives null, so callers have to
        // check the result before calling create.
        if (s.equalsIgnoreCase("comment")) {
            return COMMENT;
        }
        if (s.equalsIgnoreCase("rfc")) {
            return REQUEST_FOR_CHANGE;
        }
        if (s.equalsIgnoreCase("meta")) {
            return META;
        }
        return null;
    }

    /**
     * Get the value as would be returned by the server
     */
    public String serverValue() {
        // These strings must match the ones accepted by typeFor so that values round-trip.
        String result = null;

        switch (this) {
            case COMMENT:
                result = "comment";
                break;
            case REQUEST_FOR_CHANGE:
                result = "rfc";
                break;
            case META:
                result = "meta";
                break;
        }
        return result;
    }
}
