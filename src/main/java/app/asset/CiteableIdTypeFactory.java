package app.asset;

/**
 * Creates CiteableIdType, from XML or with defaults.
 */
class CiteableIdTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new CiteableIdType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new CiteableIdType();
  }
}
