package app.asset;

//
// Parsers
//
class TemplateParser implements Mapper {
  /**
   * Map from template to reference.
   */
  @Override
  public TextSearchReply map(XmlElement from) {
    // The id is read with a null default, so a missing id maps to null rather than failing.
    Long id = from.selectLong("id", (Long)null);
    // If the template has no id then set to null
    if (id == null) return null;
    return new TextSearchReply(id);
  }
}
