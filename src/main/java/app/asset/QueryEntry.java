/*
 * Holds one named query of a model entity as a label and a where clause, both fixed at
 * construction.
 */
package app.asset;

public class QueryEntry {
  private String label;
  private String where;

  public QueryEntry(String label, String where) {
    this.label = label;
    this.where = where;
  }
}
