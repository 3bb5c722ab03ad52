/*
 * Quota tied to an asset path, taken from the given asset's path for its own quota or from @path
 * for an inherited one.
 */
package app.asset;

import arc.mf.model.quota.Quota;

import java.util.ArrayList;
import java.util.Collection;

public class PathQuota extends Quota {
    private String path;
    
    public PathQuota(AssetData asset, XmlElement qe) {
        super(qe, false);
        path = asset.getPath();
    }
    
    public PathQuota(XmlElement qe) {
        super(qe, true);
        path = qe.attribute("@path");
    }

    public static Collection readQuotas(AssetData asset, XmlElement parent) {
        if (parent == null) {
            return null;
        }
        Collection quotas = parent.selectList("inherited", new PathQuotaMapper());
        boolean foundSelf = parent.selectLong("used", -1L) != -1L;
        // With no inherited entries and no own quota the result stays null, not an empty
        // collection.
        if (quotas == null && foundSelf) {
            quotas = new ArrayList(1);
        }
        if (foundSelf) {
            quotas.add(new PathQuota(asset, parent));
        }
        return quotas;
    }
}
