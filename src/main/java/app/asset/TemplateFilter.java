/*
 * Matcher that keeps a SearchRecord only if it applies to the result set's owner id and contains
 * every requested criterion.
 */
package app.asset;

import java.util.Collection;

class TemplateFilter extends Matcher2 {
  final Collection criteria;
  final ResultSet set;
  
  TemplateFilter(ResultSet set, Collection matching) {
    this.set = set;
    this.criteria = matching;
  }
  
  public boolean matches(SearchRecord ref) {
    return ref.appliesTo(set.ownerId) && ref.matchesCriteria(criteria);
  }

  @Override
  public boolean matches(Object value) {
    return this.matches((SearchRecord)value);
  }
}
