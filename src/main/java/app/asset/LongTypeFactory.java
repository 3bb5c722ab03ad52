package app.asset;

/**
 * Creates LongType, from XML or with the full long range.
 */
class LongTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new LongType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new LongType();
  }
}
