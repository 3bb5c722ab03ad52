/*
 * Transformer that builds an inherited PathQuota, read from @path, from each element.
 */
package app.asset;

import arc.mf.model.quota.Quota;

class PathQuotaMapper implements Transformer2 {
    public Quota toQuota(XmlElement element) {
        return new PathQuota(element);
    }

    @Override
    public Object transform(Object o) {
        return toQuota((XmlElement) o);
    }
}
