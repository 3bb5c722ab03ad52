package arc.mf.model.asset.annotation;

import app.asset.ColorSpec;
import app.asset.RgbaColor;
import app.asset.UserReference;
import app.asset.XmlElement;

import java.util.Date;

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

    private Annotation$Type type;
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
    public Annotation(Annotation$Type type, XmlElement xml) {
        this.type = type;

        // The id and start time are both required attributes read from the element.
        id = xml.getInt("@id");
        startTime = xml.getLong("@stime");
        creationTime = xml.getDate("ctime");
        author = UserReference.fromXml(xml.getChild("author"));
        colour = RgbaColor.read("colour", xml);
    }
}
