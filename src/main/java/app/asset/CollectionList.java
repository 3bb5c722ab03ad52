package app.asset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Builds collection members from a listing reply; the list stays null when the reply has no
 * collection ids.
 */
public class CollectionList {
  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------
  private List assets;

  // ---------------------------------------------------------------------------
  // Constructors
  // ---------------------------------------------------------------------------
  public CollectionList(String collectionPath, XmlElement element) {
    // Only build the list when there are collections
    if (element.selectLongs("collection/collection/@id")!=null) {
      // Get the xpath data for the collections and paths
      ArrayList ids = new ArrayList(
        element.selectLongs("collection/collection/@id"));
      // Ids and names are read as parallel lists and matched by index, so both must have the same
      // length.
      ArrayList paths = new ArrayList(
        element.getStringList("collection/collection/@name"));

      // Use the path and the *name* of the collection to generate the fully
      // qualified path (!?)
      //
      String path = element.getString("collection/@path");

      // Now generate a list of members
      assets = new Vector(ids.size());

      for (int i=0; i<ids.size(); ++i) {
        Long id = (Long)ids.get(i);
        String innerPath = (String)paths.get(i);
        // Joins with "/": parent "/x" and member "y" give "/x/y".
        String fullPath = joinPath(path, innerPath);
        assets.add(new CollectionAsset(id.longValue(), fullPath));
      }
    } else {
      assets = null;
    }
  }

  // ---------------------------------------------------------------------------
  // Object methods
  // ---------------------------------------------------------------------------
  public List getAssets() {
    return assets;
  }

  /**
   * Matches by path, not by equals; throws if the list was left null.
   */
  public boolean containsAsset(CollectionAsset a1) {
    Iterator iter = assets.iterator();
    while (iter.hasNext()) {
      CollectionAsset a2 = (CollectionAsset)iter.next();
      if (a1.getPath().equals(a2.getPath())) {
        return true;
      }
    }
    return false;
  }

  private static String joinPath(String path, String name) {
    return path + "/" + name;
  }
}
