package arc.mf.model.asset.annotation;

import app.asset.ColorSpec;
import app.asset.RgbaColor;
import app.asset.UserReference;
import app.asset.XmlElement;

import java.util.Date;
import app.asset.CommentAnnotation;
import app.asset.MetaAnnotation;
import app.asset.RequestForChangeAnnotation;

/**
 * The body of an annotation
 * 
 */

public abstract class Annotation {
    //
    // Class Goo
    //

    /** The default colour */
    public static final ColorSpec defaultColour = RgbaColor.DEFAULT;

    //
    // Members
    //

    private Annotation.Type type;
    private int id;
    private long startTime;
    private Date creationTime;
    private UserReference author;
    private ColorSpec colour;

    //
    // Construction
    //

    /**
     * Initialise from an annotation type and server-generated element
     */
    public Annotation(Annotation.Type type, XmlElement xml) {
        this.type = type;

        // The id and start time are both required attributes read from the element.
        id = xml.getInt("@id");
        startTime = xml.getLong("@stime");
        creationTime = xml.getDate("ctime");
        author = UserReference.fromXml(xml.getChild("author"));
        colour = RgbaColor.read("colour", xml);
    }

	/**
	 * Annotation types supported by the server
	 * 
	 */

	public enum Type {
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
	    public static Type typeFor(String s) {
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
}
