/*
 * Maps each asset access level to an ExplicitAccessRule built from the matching boolean child of
 * an access element and tagged with a key naming the asset and version. AssetData creates it and
 * asks it for rules through forPermission.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class PermissionMap {
	private String key;
	private Map permissions;

	protected PermissionMap(String key, XmlElement se) {
		this.key = key;
		permissions = new HashMap();
		// Only administer has an explicit false default; the other fourteen levels call
		// selectBoolean without one, and LICENCE gets no entry.
		setPermission(AssetData.ADMINISTER, se.selectBoolean("administer", false));
		setPermission(AssetData.ACCESS, se.selectBoolean("access"));
		setPermission(AssetData.MODIFY, se.selectBoolean("modify"));
		setPermission(AssetData.DESTROY, se.selectBoolean("destroy"));
		setPermission(AssetData.ACCESS_CONTENT, se.selectBoolean("access-content"));
		setPermission(AssetData.MODIFY_CONTENT, se.selectBoolean("modify-content"));
		setPermission(AssetData.CREATE_COLLECTIONS, se.selectBoolean("create-collections"));
		setPermission(AssetData.MODIFY_COLLECTIONS, se.selectBoolean("modify-collections"));
		setPermission(AssetData.DESTROY_COLLECTIONS, se
				.selectBoolean("destroy-collections"));
		setPermission(AssetData.CREATE_ASSETS, se.selectBoolean("create-assets"));
		setPermission(AssetData.ACCESS_ASSETS, se.selectBoolean("access-assets"));
		setPermission(AssetData.MODIFY_ASSETS, se.selectBoolean("modify-assets"));
		setPermission(AssetData.DESTROY_ASSETS, se.selectBoolean("destroy-assets"));
		setPermission(AssetData.ACCESS_ASSET_CONTENT, se
				.selectBoolean("access-asset-content"));
		setPermission(AssetData.MODIFY_ASSET_CONTENT, se
				.selectBoolean("modify-asset-content"));
	}

	/**
	 * Replaces any earlier rule for the same level.
	 */
	public void setPermission(AccessLevel p, boolean granted) {
		permissions.put(p, new ExplicitAccessRule("asset", key, p, granted));
	}

	/**
	 * A null level gives null, while a level with no stored rule throws AssertionError, even when
	 * assertions are disabled.
	 */
	public PermissionHandler getPermission(AccessLevel p) {
		if (p == null)
			return null;
		PermissionHandler ph = (PermissionHandler) permissions.get(p);
		if (ph == null)
			throw new AssertionError("Invalid permission type for asset: " + p);
		return ph;
	}

}
