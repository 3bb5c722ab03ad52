/*
 * Builds AssetIdType instances for the registry's "asset-id" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class AssetIdTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new AssetIdType(definition);
  }

  @Override
  public DataType create() {
    return new AssetIdType();
  }
}
