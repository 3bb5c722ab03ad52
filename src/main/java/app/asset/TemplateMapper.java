/*
 * Transformer used by ResultSet that parses each selected asset XML element into a SearchRecord.
 */
package app.asset;

class TemplateMapper implements Transformer2 {
  final ResultSet owner;

  TemplateMapper(ResultSet owner) {
    this.owner = owner;
  }

  public SearchRecord parseTemplate(XmlElement from) {
    return new SearchRecord(from);
  }

  @Override
  public Object transform(Object from) {
    return parseTemplate((XmlElement)from);
  }
}
