package app.asset;

/**
 * Creates FloatType, from XML or with defaults.
 */
class FloatTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new FloatType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new FloatType();
  }
}
