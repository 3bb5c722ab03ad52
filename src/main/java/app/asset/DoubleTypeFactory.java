package app.asset;

/**
 * Creates DoubleType, from XML or with defaults.
 */
class DoubleTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new DoubleType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new DoubleType();
  }
}
