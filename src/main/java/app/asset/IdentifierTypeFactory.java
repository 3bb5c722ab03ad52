/*
 * Builds IdentifierType instances for the registry's "identifier" entry, from an XML definition
 * when given or with defaults.
 */
package app.asset;

class IdentifierTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new IdentifierType(definition);
  }

  @Override
  public DataType create() {
    return new IdentifierType();
  }
}
