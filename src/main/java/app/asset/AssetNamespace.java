package app.asset;

import arc.mf.client.util.Fuzzy;

import java.util.Collection;

/**
 * Namespace that can also carry a member collection; when none was given, the collection comes
 * from the resolved spec.
 */
public class AssetNamespace extends Namespace implements Identifiable {

    /**
     * Shared namespace for the root path "/".
     */
    public static final AssetNamespace ROOT = new AssetNamespace("/");

    private Collection collection;

    public AssetNamespace(Namespace other) {
        // Copies the other namespace and keeps its id, with no collection.
        this(other, null, other.getId());
    }

    public AssetNamespace(String path) {
        super(path);
    }

    public AssetNamespace(Namespace other, Collection collection, long id) {
        // Copies metadata, path, name and description but sets no model, archive or
        // contains-assets flags.
        this(other.createRequest(), other.getPath(), other.getChildrenState(), other.getLeafState(), null, collection, false, false, id);
    }

    public AssetNamespace(Namespace other, AssetModelRef model, Collection collection, boolean archive, boolean containsAssets) {
        // The id is -1 when built this way.
        this(other.createRequest(), other.getPath(), other.getChildrenState(), other.getLeafState(),
                model, collection, archive, containsAssets, -1);

    }

    public AssetNamespace(Metadata server, String path, Fuzzy name, Fuzzy description,
                          AssetModelRef model, Collection collection, boolean archive, boolean containsAssets, long id) {
        super(server, path, name, description, model, archive, containsAssets, id);
        this.collection = collection;
    }

    /**
     * A collection passed in always takes precedence. Otherwise the members of the resolved spec
     * are returned, or null while unresolved.
     */
    public Collection getCollection() {
        if (collection == null &&
                hasValue()) {
            return ((CollectionSpec) getValue()).getMembers();
        }
        return collection;
    }
}
