/*
 * Wraps a licence asset, given by id, with its name and its enabled and read-only flags. It parses
 * a service reply by building a LicenceAsset from the reply's asset child.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.mf.dtype.CiteableId;
import arc.mf.model.licence.LicenceAsset;

public class LicenceAssetItem extends Asset {

	private String name;
	private boolean enabled;
	private boolean readOnly;

    public LicenceAssetItem(long id, String name, boolean enabled, boolean readOnly) {
        super(id);
        this.name = name;
		this.enabled = enabled;
		this.readOnly = readOnly;
    }

	public LicenceAsset getAsset() {
		return (LicenceAsset) super.getValue();
	}

	@Override
	protected AssetData parseAsset(XmlElement root) throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {
		return new LicenceAsset(root.getChild("asset"));
	}

	@Override
	protected Object parseResult(XmlElement xe) throws HierarchicalId.ExNotHierarchicalId, CiteableId.ExNotCiteableId {
		// Results go through parseAsset, so getValue and getAsset return the parsed LicenceAsset
		// cast from the base value.
		return parseAsset(xe);
	}

	@Override
	public Object getValue() {
		return getAsset();
	}


}
