package app.asset;

/**
 * Creates ObjectType, from XML or with defaults.
 */
class ObjectTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new ObjectType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new ObjectType();
  }
}
