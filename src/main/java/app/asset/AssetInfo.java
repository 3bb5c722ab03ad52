/*
 * Reads an asset's id, name, description, creator and creation time from an XML element; only the
 * name has a getter.
 */
package app.asset;

import java.util.Date;

/**
 * A bundle of information about an asset.
 *
 */
public class AssetInfo {

    private int id;
    private String name;
    private String description;
    private UserReference creator;
    private Date created;

    public AssetInfo(XmlElement e) {
        this.id = e.intValue("@id");
        this.name = e.value("name");
        this.description = e.value("description");
        this.creator = UserReference.fromXml(e.element("creator"));
        // A missing ctime reads as -1 and leaves the date null, so a stored time of exactly -1 is
        // also treated as absent. Any other value is taken as milliseconds for Date.
        long ctime = e.longValueOr("ctime/@time", -1L);
        if (ctime == -1) {
            this.created = null;
        } else {
            this.created = new Date(ctime);
        }
    }

    public String getName() {
        return this.name;
    }
}
