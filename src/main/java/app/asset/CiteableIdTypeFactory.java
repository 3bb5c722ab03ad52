/*
 * Builds CiteableIdType instances for the registry's "citeable-id" entry, from an XML definition
 * when given or with defaults.
 */
package app.asset;

class CiteableIdTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new CiteableIdType(definition);
  }

  @Override
  public DataType create() {
    return new CiteableIdType();
  }
}
