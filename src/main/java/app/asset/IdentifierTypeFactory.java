package app.asset;

/**
 * Creates IdentifierType, from XML or with defaults.
 */
class IdentifierTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new IdentifierType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new IdentifierType();
  }
}
