package app.asset;

import java.util.Collection;
import java.util.Iterator;

/**
 * Application template parsed from an asset's metadata.
 */
public class SearchRecord {
  //
  // Bag of data
  //
  private long namespaceId;
  private String namespaceScope;
  private String name;
  private String label;
  private String description;
  private String app;
  private Collection criteria;
  private long id;

  /**
   * Constructor parses template.
   */
  public SearchRecord(XmlElement template) {
    // Get id details
    id = template.getLong("@id");

    // Get template data
    XmlElement meta = template.getChild("meta/arc.gui.client:application-template");
    // This assumes the template metadata is present, since meta is not checked for null.
    namespaceId = meta.getLong("namespace-id");
    namespaceScope = meta.getString("namespace-id/@scope");
    name = meta.getString("name");
    label = meta.getString("label");
    description = meta.getString("description");
    app = meta.getString("app");
    criteria = meta.getStringList("criteria");
  }

  public boolean appliesTo(long ownerId) {
    // Match on self
    if (ownerId == namespaceId) {
      // The scope is compared directly, so a missing scope throws.
      if (namespaceScope.equals("all") || namespaceScope.equals("self")) {
        return true;
      }
    }
    // Match on not self
    if (ownerId != namespaceId) {
      if (namespaceScope.equals("all") || namespaceScope.equals("descendants")) {
        return true;
      }
    }
    // None matched, return false
    return false;
  }

  public boolean matchesCriteria(Collection matching) {
    // No matching attributes set, then just matches
    if (CollectionUtils.isNullOrEmpty(matching)) return true;
    // No underlying criteria then cannot match
    if (CollectionUtils.isNullOrEmpty(criteria)) return false;
    // Check it contains all of the listed
    Iterator i = matching.iterator();
    while (i.hasNext()) {
      // Every requested criterion must be present, and extra template criteria are allowed.
      if (!criteria.contains((String)i.next())) return false;
    }
    return true;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return this.name;
  }

  public String getLabel() {
    return this.label;
  }

  public String getDescription() {
    return this.description;
  }
}
