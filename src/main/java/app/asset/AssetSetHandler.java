package app.asset;

import arc.mf.model.asset.AssetSetRef;

/**
 * Provides an interface for handling a set of assets.
 */
public interface AssetSetHandler {

    public String getName();

    public Asset parse(XmlElement e);

    public boolean isBatched();

    public void apply(AssetSetRef parent, ArgWriter2 args,
                             boolean countOnly);
}
