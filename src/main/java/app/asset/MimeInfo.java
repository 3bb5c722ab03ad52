/*
 * Holds a MIME type's name, description and extension list, read from a type element. Equality and
 * hashing use only the type name.
 */
package app.asset;

import java.util.List;

public class MimeInfo {
    private String mimeType;
    private String description;
    private List extensions;

    protected MimeInfo(XmlElement result) {
        this.mimeType = result.getString("mime-type");
        this.description = result.getString("description");
        // Each extension child becomes its text value through ExtensionReader.
        this.extensions = result.selectList("extension", new ExtensionReader(this));
    }

    @Override
    public int hashCode() {
        // hashCode and equals both rely only on mimeType, so they stay consistent; a null mimeType
        // makes both throw NullPointerException.
        return this.mimeType.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MimeInfo) {
            MimeInfo mi = (MimeInfo) o;
            return getMimeType().equals(mi.getMimeType());
        }
        return false;
    }

    public String getMimeType() {
        return this.mimeType;
    }
}
