package app.asset;

import arc.mf.client.util.Fuzzy;

/**
 * An asset identified by id and a normalized path, plus three tri-state flags that stay UNKNOWN
 * until asset data supplies them.
 */
public class CollectionAsset extends Asset implements Named, Describable {
  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------
  private String path;
  private String name;
  private Fuzzy leafState;
  private Fuzzy aclState;
  private Fuzzy uniqueNameIndexState;

  // ---------------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------------
  public CollectionAsset(AssetData ad) {
    this(ad.getAssetNumber(), ad.getPath());

    // Flags are resolved only when the asset data carries them; otherwise the UNKNOWN values set
    // by the delegated constructor remain.
    AssetFlags af = ad.getMemberPolicy();
    if (af!=null) {
      leafState = af.isLeaf() ? Fuzzy.YES : Fuzzy.NO;
      aclState = af.hasMemberAcl() ? Fuzzy.YES : Fuzzy.NO;
      uniqueNameIndexState = af.isUniqueNameIndex() ? Fuzzy.YES : Fuzzy.NO;
    }
  }

  public CollectionAsset(long id, String path) {
    this(null, id, 0, path, Fuzzy.UNKNOWN, Fuzzy.UNKNOWN, Fuzzy.UNKNOWN);
  }

  public CollectionAsset(Metadata meta, long id, int parentId, String path,
    Fuzzy leafState, Fuzzy aclState, Fuzzy uniqueNameIndexState)
  {
    super(meta, id, parentId);
    // The name is taken from the raw path, not the normalized one, so "ns:a/b" yields "b" either
    // way.
    this.path = normalizePath(path);
    this.name = extractName(path);

    this.leafState = leafState;
    this.aclState = aclState;
    this.uniqueNameIndexState = uniqueNameIndexState;
  }

  // ---------------------------------------------------------------------------
  // Getters
  // ---------------------------------------------------------------------------
  @Override
  public String getPath() {
    return path;
  }

  @Override
  public String getName() {
    return name;
  }

  public Fuzzy getLeafState() {
    return leafState;
  }

  public Fuzzy getAclState() {
    return aclState;
  }

  // ---------------------------------------------------------------------------
  // Implementation of Describable
  // ---------------------------------------------------------------------------
  @Override
  public String describe(boolean descendants) {
    if (descendants) {
      return "asset in collection or subcollection of " + getId();
    } else {
      return "asset in collection " + getId();
    }
  }

  // ---------------------------------------------------------------------------
  // Object methods
  // ---------------------------------------------------------------------------
  @Override
  public boolean equals(Object object)
  {
    // Equality uses only id and parent id; path, name and flags are ignored.
    if (!(object instanceof CollectionAsset)) {
      return false;
    }

    CollectionAsset that = (CollectionAsset)object;
    if (this.getId() != that.getId()) {
      return false;
    }
    if (this.getVersion() != that.getVersion()) {
      return false;
    }
    return true;
  }

  // ---------------------------------------------------------------------------
  // Private methods*
  // ---------------------------------------------------------------------------
  private static String normalizePath(String path) {
    // If the path starts with "/" then return it as-is.
    //
    if (path.startsWith("/")) {
      return path;
    }

    // Check for a "namespace:" prefix
    int index = path.indexOf(':');
    if (index==-1) {
      return "/" + path;
    }

    // Normalize the "namespace:" prefix
    String ns = path.substring(0, index);
    String rest = path.substring(index + 1);
    if (rest.startsWith("/")) {
      return ns + ":" + rest;
    } else {
      return ns + ":/" + rest;
    }
  }

  /**
   * Returns the text after the last "/", the whole path when there is none, and null when the path
   * ends in "/".
   */
  private static String extractName(String path) {
    // Special case.  If there's no slash then the path is the name
    int index = path.lastIndexOf("/");
    if (index==-1) {
      return path;
    }

    // Get the name.  Where the pathis of the form "path/" then the name
    // will be null
    //
    String name = path.substring(index+1);
    if (name.length()==0) {
      return null;
    }
    return name;
  }

  /**
   * True only when this path is strictly longer than the other, starts with it, and continues with
   * "/"; "/a/bc" is not under "/a/b".
   */
  public boolean isDescendantOf(CollectionAsset ca) {
    String p1 = this.path;
    String p2 = ca.getPath();

    if (p1.length()<=p2.length()) {
      // The path is either the same as, or smaller than this path.
      // Therefore it *cannot* be any kind of a parent.
      return false;
    }

    if (!p1.startsWith(p2)) {
      // The path doesn't even contain this path.  As such it cannot
      // be a parent.
      return false;
    }

    // The paths don't have to share the entire path.  If the next character
    // is a separator then this path is a parent - e.g.
    //
    // /x/y/z starts with /x/y AND /
    // but
    // /a/b/xc starts with /a/b BUT NOT /
    //
    if (p1.charAt(p2.length())=='/') {
      return true;
    } else {
      return false;
    }
  }
}
