package app.asset;

/**
 * Creates UrlType, from XML or with defaults.
 */
class UrlTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new UrlType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new UrlType();
  }
}
