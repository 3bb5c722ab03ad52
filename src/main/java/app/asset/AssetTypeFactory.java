/*
 * Builds AssetType instances for the registry's "asset" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class AssetTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new AssetType(definition);
  }

  @Override
  public DataType create() {
    return new AssetType();
  }
}
