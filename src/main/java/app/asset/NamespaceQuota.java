/*
 * Quota tied to a namespace, taken from the collection's path for the collection's own quota or
 * from @namespace for an inherited one. readQuotas gathers inherited entries, then appends the own
 * quota.
 */
package app.asset;

import arc.mf.model.quota.Quota;

import java.util.ArrayList;
import java.util.Collection;

public class NamespaceQuota extends Quota {
    private String namespace;
    
    public NamespaceQuota(CollectionSpec collection, XmlElement qe) {
        super(qe, false);
        namespace = collection.getPath();
    }   
    
    public NamespaceQuota(XmlElement qe) {
        super(qe, true);
        namespace = qe.attribute("@namespace");
    }
    
    public static Collection readQuotas(CollectionSpec collection, XmlElement parent) {
        if (parent == null) {
            return null;
        }       
        Collection quotas = parent.selectList("inherited", new QuotaParser());
        // A missing used element yields -1, which means the collection has no quota of its own.
        boolean foundSelf = parent.selectLong("used", -1L) != -1L;
        if (quotas == null && foundSelf) {
            quotas = new ArrayList(1);
        }
        if (foundSelf) {
            quotas.add(new NamespaceQuota(collection, parent));
        }
        return quotas;
    }
}
