package app.asset;

/**
 * Creates AssetIdType, from XML or with defaults.
 */
class AssetIdTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new AssetIdType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new AssetIdType();
  }
}
