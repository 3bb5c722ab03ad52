/*
 * Asks the asset.get service for one asset in template form and turns each metadata element under
 * asset/meta into a MetadataDefinition. The three overrides give the AsyncTask base the service
 * name, the arguments and the result parser.
 */
package app.asset;

import java.util.List;

public class AssetMetadataRequest extends AsyncTask {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private Asset asset;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public AssetMetadataRequest(Asset asset)
  {
    this.asset = asset;
  }

  // ----------------------------------------------------------------------
  // Protected methods*
  // ----------------------------------------------------------------------
  @Override
  protected List parseResult(XmlElement result)
  {
    // Iterate on any definitions
    Transformer2 transformer = new MetadataDefinitionParser(this);
    // A new MetadataDefinitionParser is made for each result, with this request as its owner, and
    // the elements are mapped in document order.
    return CollectionUtils3.map(
      result.selectList("asset/meta/metadata"),
      transformer);
  }

  @Override
  protected void buildArgs(ArgWriter2 writer)
  {
    writer.add("id", getAssetId());
    writer.add("format", "template");
  }

  @Override
  protected String serviceName()
  {
    return "asset.get";
  }

  // ----------------------------------------------------------------------
  // Private methods*
  // ----------------------------------------------------------------------
  protected long getAssetId()
  {
    // Reads the id from the asset given at construction, so that asset must be set before the
    // arguments are built.
    return asset.getId();
  }
}
