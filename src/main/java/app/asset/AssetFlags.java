/*
 * Holds the settings of a collection asset, read from its collection and members elements; fields
 * stay false, null or 0 when an element is absent. AssetData builds one per collection and answers
 * hasUniqueName from it, while getQuota chooses among the parsed quotas.
 */
package app.asset;

import arc.mf.model.quota.Quota;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AssetFlags {
	private AssetData asset;
	private boolean leaf;
	private boolean uniqueNameIndex;
	private String storePolicy;
	private String store;
	private boolean containedAssetIndex;
	private boolean containedAssetCascade;
	private List memberAcl;
	private Date memberChangeTime;
	private Collection quotas;
	private long staticCount;
	private Collection queries;
	private Collection filters;

	public AssetFlags(AssetData asset) {
		this.asset = asset;
	}

	public AssetFlags(AssetData asset, XmlElement ce, XmlElement me) {
		this(asset);
		if (ce != null) {
			leaf = ce.selectBoolean("leaf", false);
			uniqueNameIndex = ce.selectBoolean("unique-name-index", false);
			storePolicy = ce.selectText("store-policy");
			store = ce.selectText("store");
			containedAssetIndex = ce.selectBoolean("contained-asset-index", false);
			// Cascade is an attribute of the contained-asset-index element and is read apart from
			// that element's own boolean.
			containedAssetCascade = ce.selectBoolean("contained-asset-index/@cascade", false);
			List ml = ce.selectList("member-acl");

			// An empty or missing member-acl list leaves memberAcl null, so hasMemberAcl is false.
			if (CollectionUtils.isNotEmpty(ml))
				memberAcl = AccessEntry.parseAcls(ml, true);
			memberChangeTime = ce.selectDate("member-change-time");

			quotas = PathQuota.readQuotas(asset, ce.findElement("quota"));
		}

		if (me != null) {
			staticCount = me.selectLong("static", 0);

			queries = me.selectList("query", new MemberQueryParser(this));

			filters = me.selectCollection("filter");
		}
	}

	public boolean isLeaf() {
		return leaf;
	}

	public boolean isUniqueNameIndex() {
		return uniqueNameIndex;
	}

	public String getStorePolicy() {
		return storePolicy;
	}

	public String getStore() {
		return store;
	}

	public boolean isContainedAssetIndex() {
		return containedAssetIndex;
	}

	public boolean isContainedAssetCascade() {
		return containedAssetCascade;
	}

	public List getMemberAcl() {
		return memberAcl;
	}

	public boolean hasMemberAcl() {
		return memberAcl != null;
	}

	public Date getMemberChangeTime() {
		return memberChangeTime;
	}

	public boolean hasQuota() {
		return CollectionUtils.isNotEmpty(quotas);
	}

	/**
	 * Null without quotas. The first quota becomes the candidate, and a later one replaces it only
	 * when it is not inherited and its remaining amount is at most the lowest seen so far, so
	 * [inherited 100, own 50] gives the own 50 and two own quotas at 50 give the later one.
	 */
	public Quota getQuota() {
		if (!hasQuota())
			return null;

		Quota q = null;
		long min = Long.MAX_VALUE;
		Iterator itr = quotas.iterator();
		while (itr.hasNext()) {
			Quota qx = (Quota) itr.next();
			long r = qx.getRemaining();
			if (r <= min) {
				if (q == null)
					q = qx;
				if (!qx.isInherited()) {
					q = qx;
				}
				min = r;
			}
		}
		return q;
	}

	public long getStaticCount() {
		return staticCount;
	}

	public Collection getQueries() {
		return queries;
	}

	public Collection getFilters() {
		return filters;
	}
}
