/*
 * Names a MIME type by its type string and describes it through the type.describe service, passing
 * that string as the type argument and turning the type child of the reply into a MimeInfo. A
 * static helper gathers the names of several MimeType objects and chains a ProcessStep onto them.
 * Equality, hashing, identity and toString all use the same type string.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MimeType extends NamedObject {
    private String mimeType;

    /**
     * Every element of known must be a MimeType, or the cast throws ClassCastException; the name
     * strings collected are what Future.allOf receives.
     */
    public static Future describeAll(Collection known) {
        List names = new ArrayList();
        for (Iterator i = known.iterator(); i.hasNext();) {
            MimeType mt = (MimeType) i.next();
            names.add(mt.getName());
        }
        return Future.allOf(names).then(new ProcessStep());
    }

    public MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getMimeTypeName() {
        return this.mimeType;
    }

    /**
     * The type string; the same as getMimeType().
     */
    public String getName() {
        return this.mimeType;
    }

    @Override
    public int hashCode() {
        // As in MimeInfo, only the type string counts, so two MimeType objects with the string
        // "text/plain" are equal and hash alike.
        return this.mimeType.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MimeType) {
            MimeType type = (MimeType) obj;
            return type.getMimeType().equals(getMimeType());
        }
        return false;
    }

    @Override
    protected void buildArgs(ArgWriter args) {
        args.put("type", this.mimeType);
    }

    @Override
    protected String describeService() {
        return "type.describe";
    }

    @Override
    protected MimeInfo parseResult(XmlElement result) {
        // The MimeInfo is built from the type child of the reply, not from the whole result
        // element.
        return new MimeInfo(result.child("type"));
    }

    @Override
    public String typeName() {
        return "Mime Type";
    }

    @Override
    public String identity() {
        return this.mimeType;
    }

    @Override
    public String toString() {
        return this.mimeType;
    }
}
