/*
 * Builds UrlType instances for the registry's "url" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class UrlTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new UrlType(definition);
  }

  @Override
  public DataType create() {
    return new UrlType();
  }
}
