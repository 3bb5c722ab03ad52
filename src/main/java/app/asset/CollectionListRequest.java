package app.asset;

/**
 * Request for the collections inside one asset, sent by its id.
 */
public class CollectionListRequest extends NamedObject {
  private CollectionAsset asset;

  public CollectionListRequest(CollectionAsset asset)
  {
    this.asset = asset;
  }

  public AssetCollection getAsset() {
    return asset;
  }


  /**
   * The collectionPath argument is passed but the shown CollectionList constructor reads the
   * parent path from the reply instead.
   */
  protected CollectionList parseCollections(XmlElement result) {
    return new CollectionList(asset.getPath(), result);
  }

  @Override
  protected void addArguments(ArgWriter args) {
    args.add("id", this.asset.getId());
  }

  @Override
  protected String getServiceName() {
    return "asset.collection.list";
  }

  @Override
  public String getDisplayName() {
    return getAsset().getPath();
  }

  @Override
  public String getDescription() {
    return "CollectionSet";
  }

  @Override
  protected Object parse(XmlElement result) {
    return parseCollections(result);
  }
}
