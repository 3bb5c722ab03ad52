/*
 * Maps each query XML element of a model entity to a QueryEntry; ModelEntity runs it over its
 * query children.
 */
package app.asset;

class QueryParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  QueryParser(final ModelEntity entity){this.entity=entity;}

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public QueryEntry parseQuery(XmlElement xe)
  {
    // The label and where clause come from child elements of those names, not from attributes.
    return new QueryEntry(
      xe.getString("label"),
      xe.getString("where"));
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseQuery((XmlElement)obj);
  }

  final ModelEntity entity;
}
