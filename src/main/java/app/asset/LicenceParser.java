/*
 * Turns each licence element into a LicenceAssetItem from its numeric text, its name, and its
 * active and administer attributes.
 */
package app.asset;

class LicenceParser implements Transformer2 {

	final AssetData asset;

	LicenceParser(AssetData asset) {
		this.asset = asset;
	}

	@Override
	public Object transform(Object object) {
		return parseLicence((XmlElement) object);
	}

	public LicenceAssetItem parseLicence(XmlElement e) {
		return new LicenceAssetItem(e.asLong(), e.selectText("@name"), e
				.selectBoolean("@active"), e.selectBoolean("@administer"));
	}

}
