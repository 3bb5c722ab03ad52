package app.asset;

import java.util.Iterator;
import java.util.List;

/**
 * Requests asset counts for the given assets.
 */
public class CollectionCountRequest extends AsyncTask {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private AssetCollection asset;
  List assets;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public CollectionCountRequest(List assets)
  {
    this.assets = assets;
  }

  // ----------------------------------------------------------------------
  // Protected methods*
  // ----------------------------------------------------------------------
  @Override
  protected CollectionStatistics parse(XmlElement result)
  {
    // Get the number of assets
    long count = result.getLong("count");
    // "acount" is read alongside "count" because it is requested below.
    long acount = result.getLong("acount");

    // Return the count
    return new CollectionStatistics(count, acount);
  }

  @Override
  protected void addArguments(ArgWriter2 writer)
  {
    // Add the asset id(s)
    if (CollectionUtils.isNullOrEmpty(assets)) {
      writer.add("id", asset.getId());
    } else {
      Iterator iter = assets.iterator();
      while (iter.hasNext()) {
        AssetCollection member = (AssetCollection)iter.next();
        writer.add("id", member.getId());
      }
    }

    writer.addBoolean("acount", true);

    writer.addBoolean("unique-name-index-only", true);
  }

  @Override
  protected String getServiceName()
  {
    return "asset.collection.count";
  }
}
