/*
 * Connects MetaRegistry to the asset-set query. apply adds the get-values action and the
 * registry's xpaths, and parse reads each result element against the same registry, so both steps
 * must use one registry instance.
 */
package app.asset;

import arc.mf.model.asset.AssetSetRef;

/**
 * Requests the 'get-values' action for assets and parses the results.
 */

public class AssetMetaType implements AssetSetHandler {

    private MetaRegistry registry;

    public AssetMetaType(MetaRegistry entries) {
        this.registry = entries;
    }

    @Override
    public void apply(AssetSetRef parent, ArgWriter2 query, boolean recursive) {
        query.add("action", "get-values");
        // recursive is passed as the ename flag, so recursive queries label xpaths by entry name
        // and send no choice xpaths.
        registry.writeXpaths(query,recursive);
    }

    @Override
    public AssetMetaNode parse(XmlElement data) {
        return new AssetMetaNode(data, registry);
    }

    @Override
    public String getName() {
        return "asset";
    }

    @Override
    public boolean isBatched() {
        // With no entries there is nothing to fetch, so batching is off.
        if(registry.size()==0) return false;
        return true;
    }

}
