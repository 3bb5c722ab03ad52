/*
 * Transformer that builds a LicenceGrant from an element's text and its @action attribute, falling
 * back to "any" as the default.
 */
package app.asset;

import arc.mf.model.licence.LicenceAsset;

public class LicenceGrantMapper implements Transformer2 {

	final LicenceAsset asset;

	public LicenceGrantMapper(LicenceAsset asset) {
		this.asset = asset;
	}

	public LicenceGrant toGrant(XmlElement ge) {
		return new LicenceGrant(ge.getText(),
				LicenceAsset.Action.action(ge.selectTextOrDefault("@action", "any")));
	}

	@Override
	public Object transform(Object o) {
		return toGrant((XmlElement) o);
	}
}
