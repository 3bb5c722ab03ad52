package arc.mf.model.asset;

import app.asset.ContentElementParser;
import app.asset.AssetIndexRef;
import app.asset.AssetRange;
import app.asset.ContentStatus;
import app.asset.ContentUrl;
import app.asset.MimeType;
import app.asset.PartReader;
import app.asset.ContentRemoval;
import app.asset.XmlElement;

import java.util.Date;
import java.util.List;

/**
 * Information about an asset's underlying content
 */

public class AssetContent {
    //
    // Members
    //

    private int id;
    private MimeType type, logicalType;
    private String extension;
    private Date creationTime, acquisitionStart, acquisitionEnd;
    private long size, checksum;
    private boolean modifiable;
    private String store;
    private ContentUrl url;
    private ContentRemoval removal;
    private AssetIndexRef archiveStore;
    private AssetRange sliceOf;
    private ContentStatus attributes;
    private List parts;
    private List annotations;

    //
    // Construction
    //

    /**
     * Initialise from an XML elemet
     */
    public AssetContent(XmlElement xml) {
        // Elements that are absent leave their fields null; only size and checksum fall back to
        // -1, and modifiable falls back to false.
        id = xml.getInt("@id");

        String value = xml.getString("ltype");
        logicalType = (value == null) ? null : new MimeType(value);

        // The type and its extension come from the same element, so when the type is absent the
        // extension is null as well.
        XmlElement typeElement = xml.getChild("type");
        if (typeElement == null) {
            type = null;
            extension = null;
        } else {
            type = new MimeType(typeElement.getText());
            extension = typeElement.getString("@ext");
        }

        creationTime = xml.getDate("ctime");
        acquisitionStart = xml.getDate("time/acquisition/start");
        acquisitionEnd = xml.getDate("time/acquisition/end");

        XmlElement urlElement = xml.getChild("url");
        url = (urlElement == null) ? null : new ContentUrl(urlElement);

        // A size of -1 means the size element was absent, so callers should not treat it as a real
        // length.
        size = xml.getLong("size", -1);
        // The checksum is read as base 16, and -1 marks it as unknown; hasChecksum relies on that
        // marker.
        checksum = xml.selectLong("csum", -1, 16);

        attributes = new ContentStatus(xml);

        store = xml.getString("store");

        XmlElement archiveStoreElement = xml.getChild("archive-store");
        if (archiveStoreElement != null) {
            archiveStore = new AssetIndexRef(archiveStoreElement);
        }

        modifiable = xml.getBoolean("can-be-modified", false);

        XmlElement sliceOfElement = xml.getChild("slice-of");
        if (sliceOfElement != null) {
            sliceOf = new AssetRange(sliceOfElement);
        }
        parts = PartReader.read(xml);
        // The annotation reader is handed this content object before the remaining fields, such as
        // removal, have been set.
        annotations = xml.selectList("annotations/annotation",
                                  new ContentElementParser(this));

        // The removal element's presence alone decides isRemoved; its contents are passed to
        // Removal along with this object.
        XmlElement removalElement = xml.getChild("removed");
        if (removalElement != null) {
            removal = new ContentRemoval(this, removalElement);
        }
    }

    //
    // Accessors
    //

    /**
     * Get the identifier
     */
    public int getId() {
        return id;
    }

    /**
     * Get the logical type
     */
    public MimeType getLogicalType() {
        return logicalType;
    }

    /**
     * Get the MIME type
     */
    public MimeType getType() {
        return type;
    }

    /**
     * Get the extension
     */
    public String getExtension() {
        return extension;
    }

    /**
     * Get the store name
     */
    public String getStore() {
        return store;
    }

    /**
     * Get the URL
     */
    public ContentUrl getUrl() {
        return url;
    }

    /**
     * Is the content archived?
     */
    public boolean hasArchiveStore() {
        return (archiveStore == null) ? false : true;
    }

    /**
     * Get the archive details
     */
    public AssetIndexRef getArchiveStore() {
        return archiveStore;
    }

    /**
     * Is the asset a slice?
     */
    public boolean hasSliceOf() {
        return (sliceOf == null) ? false : true;
    }

    /**
     * Get details of the original asset
     */
    public AssetRange getSliceOf() {
        return sliceOf;
    }

    /**
     * Is the asset modifiable?
     */
    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * Get the content creation time
     */
    public Date getCreationTime() {
        return creationTime;
    }

    /**
     * Get the content size
     */
    public long getSize() {
        return size;
    }

    /**
     * Is a checkusm known?
     */
    public boolean hasChecksum() {
        return (checksum == -1) ? false : true;
    }

    /**
     * Get the checksum
     */
    public long getChecksum() {
        return checksum;
    }

    /**
     * Get the content's attributes
     */
    public ContentStatus getAttributes() {
        return attributes;
    }

    /**
     * Get the part count
     */
    public int getPartCount() {
        // Content with no part list is counted as one single part, so this never returns 0 for a
        // null list.
        return (parts == null) ? 1 : parts.size();
    }

    /**
     * Get the details of (multipart document) parts
     */
    public List getParts() {
        return parts;
    }

    /**
     * Has the content been removed?
     */
    public boolean isRemoved() {
        return (removal == null) ? false : true;
    }

	/**
	 * What to do when removing content
	 */

	public enum RemoveAction {
	    //
	    // Enumeration values
	    //

	    TRUNCATE(1),
	    /**
	     * The numbers are the flag values used by the server; actionById relies on each being
	     * distinct.
	     */
	    DESTROY(2);

	    //
	    // Values
	    //

	    private int value;

	    //
	    // Construction
	    //

	    /**
	     * Initialise from a server flag value
	     */
	    private RemoveAction(int value) {
	        this.value = value;
	    }

	    //
	    // Accessors
	    //

	    /**
	     * Get the value associated with this action
	     */
	    public int id() {
	        return value;
	    }

	    /**
	     * Get an action from its value
	     */
	    public static RemoveAction actionById(int id) {
	        // An id that matches no action gives null rather than an exception.
	        for (RemoveAction action : values()) {
	            if (action.id() == id) {
	                return action;
	            }
	        }
	        return null;
	    }
	}
}
