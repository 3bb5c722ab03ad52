/*
 * Builds one MetadataDocumentRef per "type" value of a reply element, in the order the values
 * come. A null values collection gives a null list rather than an empty one, and TypeListCallback
 * checks for that.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class MetadataDocumentRefList {
    
    private List documents;
    
    public MetadataDocumentRefList(XmlElement e) {
        Collection c = e.values("type");
        if(c == null)
            this.documents = null;
        else {
            this.documents = new Vector(c.size());
            Iterator i = c.iterator();
            while(i.hasNext()) {
                String name = (String)i.next();
                MetadataDocumentRef ref = new MetadataDocumentRef(name);
                this.documents.add(ref);
            }
        }
    }
    
    public List getDocuments() {
        return this.documents;
    }
}
