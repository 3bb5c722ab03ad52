/*
 * Holds a grant's name and licence action, both set once by the constructor.
 */
package app.asset;

import arc.mf.model.licence.LicenceAsset;

public class LicenceGrant {

	private String name;
	private LicenceAsset.Action action;

	public LicenceGrant(String name, LicenceAsset.Action action) {
		this.name = name;
		this.action = action;
	}
}
