/*
 * Builds collection info in one of three ways: from resolved asset data, from an id alone, or from
 * explicit parts. Beside what CollectionAsset holds, it keeps the collections the asset belongs
 * to.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.Collection;

/**
 * Collection asset that also keeps the collections it belongs to.
 */
public class AssetInfo2 extends CollectionAsset implements Identifiable {

    private Collection collections;

    public AssetInfo2(AssetData nr) {
    	super(nr);
    	this.collections = nr.getParents();
    }
    
    /**
     * Keeps only the id. The name is empty, the leaf, ACL and unique-name-index states are
     * UNKNOWN, and metadata and collections are null.
     */
    public AssetInfo2(Asset asset) {
        this(asset.getId(), "");
    }

    public AssetInfo2(long id, String name) {
        this(null, name, Fuzzy.UNKNOWN, Fuzzy.UNKNOWN, Fuzzy.UNKNOWN, null, id);
    }

    public AssetInfo2(Metadata metadata, String name, Fuzzy leaf, Fuzzy acl, Fuzzy uniqueNameIndex, Collection collections, long id) {
        super(metadata, id, 0, name, leaf, acl, uniqueNameIndex);
        this.collections = collections;
    }

}
