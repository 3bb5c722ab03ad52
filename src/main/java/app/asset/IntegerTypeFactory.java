package app.asset;

/**
 * Creates IntegerType, from XML or with the full int range.
 */
class IntegerTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new IntegerType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new IntegerType();
  }
}
