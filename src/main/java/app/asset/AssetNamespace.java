/*
 * Builds namespace objects that may carry an explicit member collection, either from a path alone
 * or by copying another namespace's connection, path, leaf and ACL states. Every copying
 * constructor chains into the nine-argument constructor, which passes everything except the
 * collection to the superclass.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.Collection;

public class AssetNamespace extends Namespace implements Identifiable {

    public static final AssetNamespace ROOT = new AssetNamespace("/");

    /**
     * Null unless a constructor received one; getCollection then falls back to the loaded value.
     */
    private Collection collection;

    public AssetNamespace(Namespace other) {
        this(other, null, other.getId());
    }

    public AssetNamespace(String path) {
        super(path);
    }

    public AssetNamespace(Namespace other, Collection collection, long id) {
        // Copies connection, path, leaf and ACL states but sets no model, restricted-visibility or
        // scheduled-events flags.
        this(other.createRequest(), other.getPath(), other.getLeafState(), other.getAclState(), null, collection, false, false, id);
    }

    /**
     * Unlike the copy constructor that takes an id, this one passes -1 as the id.
     */
    public AssetNamespace(Namespace other, AssetModelRef model, Collection collection, boolean restrictedVisibility, boolean scheduledEvents) {
        this(other.createRequest(), other.getPath(), other.getLeafState(), other.getAclState(),
                model, collection, restrictedVisibility, scheduledEvents, -1);

    }

    public AssetNamespace(Metadata server, String path, Fuzzy leafState, Fuzzy aclState,
                          AssetModelRef model, Collection collection, boolean restrictedVisibility, boolean scheduledEvents, long id) {
        super(server, path, leafState, aclState, model, restrictedVisibility, scheduledEvents, id);
        this.collection = collection;
    }

    public Collection getCollection() {
        // Falls back to the loaded value's members only when no collection was given. The value
        // must then be a CollectionSpec, and with neither present the result is null.
        if (collection == null &&
                hasValue()) {
            return ((CollectionSpec) getValue()).getMembers();
        }
        return collection;
    }
}
