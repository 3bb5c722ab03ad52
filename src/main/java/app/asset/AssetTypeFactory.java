package app.asset;

/**
 * Creates AssetType, from XML or with defaults.
 */
class AssetTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new AssetType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new AssetType();
  }
}
