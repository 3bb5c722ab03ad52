package app.asset;

import java.util.Collection;
import java.util.List;

//
// Set of application templates returned by a query.
//
public class ResultSet {
  private List assets;
  long ownerId;

  public ResultSet(long ownerId, XmlElement query) {
    this.ownerId = ownerId;
    assets = query.selectList("asset", new TemplateMapper(this));
  }

  //
  // Methods
  //
  public boolean isEmpty() {
    return CollectionUtils.isNullOrEmpty(assets);
  }

  /**
   * Filter the templates by a single criterion.
   */
  public Collection filterBy(String name) {
    return filterByCriteria(CollectionUtils.asList(new String[]{name}));
  }

  //
  // Filter by criteria
  //
  public Collection filterByCriteria(Collection matching) {
    // Returns null, not an empty collection, when there are no templates.
    if (isEmpty()) return null;
    return CollectionUtils3.filter(assets, new TemplateFilter(this, matching));
  }
}
