package app.asset;

import arc.mf.model.quota.Quota;

/**
 * Turns a quota XML element into a NamespaceQuota.
 */
class QuotaParser implements Transformer2 {

	public Quota parseQuota(XmlElement xe2) {
		return new NamespaceQuota(xe2);
	}
	
	@Override
	public Object transform(Object object) {
		return parseQuota((XmlElement)object);
	}
}
