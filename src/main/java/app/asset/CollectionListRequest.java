/*
 * Requests the child collections of one collection asset from asset.collection.list and wraps the
 * reply in a CollectionList built with that asset's path. The asset's path is also this request's
 * identity.
 */
package app.asset;

public class CollectionListRequest extends NamedObject {
  private CollectionAsset asset;

  public CollectionListRequest(CollectionAsset asset)
  {
    this.asset = asset;
  }

  public Asset getAsset() {
    return asset;
  }


  protected CollectionList parseCollections(XmlElement result) {
    return new CollectionList(asset.getPath(), result);
  }

  @Override
  protected void buildArgs(ArgWriter args) {
    // Only the id is sent; the path is used locally when the result is built.
    args.add("id", this.asset.getId());
  }

  @Override
  protected String describeService() {
    return "asset.collection.list";
  }

  @Override
  public String identity() {
    return getAsset().getPath();
  }

  @Override
  public String typeName() {
    return "CollectionSet";
  }

  @Override
  protected Object parseResult(XmlElement result) {
    return parseCollections(result);
  }
}
