/*
 * Turns each quota XML element into a NamespaceQuota; any other input fails the cast.
 */
package app.asset;

import arc.mf.model.quota.Quota;

class QuotaParser implements Transformer2 {

	public Quota parseQuota(XmlElement xe) {
		return new NamespaceQuota(xe);
	}
	
	@Override
	public Object transform(Object object) {
		return parseQuota((XmlElement)object);
	}
}
