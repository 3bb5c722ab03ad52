/*
 * Asks the asset.collection.count service for the counts of one asset or of several, and returns
 * both numbers in a CollectionStatistics. The constructor used decides which ids are sent: the
 * list when it has members, otherwise the single asset.
 */
package app.asset;

import java.util.Iterator;
import java.util.List;

public class CollectionCountRequest extends AsyncTask {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private Asset asset;
  List assets;

  // ----------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------
  public CollectionCountRequest(List assets)
  {
    this.assets = assets;
  }

  /**
   * Asks for the counts of the one asset.
   */
  public CollectionCountRequest(Asset asset)
  {
    this.asset = asset;
  }

  // ----------------------------------------------------------------------
  // Protected methods*
  // ----------------------------------------------------------------------
  @Override
  protected CollectionStatistics parseResult(XmlElement result)
  {
    // Get the number of assets
    long count = result.getLong("count");
    long acount = result.getLong("acount");

    // Return the count
    return new CollectionStatistics(count, acount);
  }

  @Override
  protected void buildArgs(ArgWriter2 writer)
  {
    // Add the asset id(s)
    if (CollectionUtils.isNullOrEmpty(assets)) {
      writer.add("id", asset.getId());
    } else {
      // Adds one id argument per member in list order, and sends duplicates as given.
      Iterator iter = assets.iterator();
      while (iter.hasNext()) {
        Asset member = (Asset)iter.next();
        writer.add("id", member.getId());
      }
    }

    // Asks for the acount figure as well, which parseResult reads back beside count.
    writer.addBoolean("acount", true);

    writer.addBoolean("unique-name-index-only", true);
  }

  @Override
  protected String serviceName()
  {
    return "asset.collection.count";
  }
}
