/*
 * Builds one ExplicitAccessRule per access level from the booleans in a namespace permission
 * summary, each tied to the namespace path and stored in a map keyed by level. The constructor
 * makes twelve putPermission calls. getPermission returns null for a null level and throws for any
 * level the map does not hold.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class NamespacePermissions
{
	private String m_namespacePath;
	private Map m_permissionsByType;

	protected NamespacePermissions(String path, XmlElement summary)
	{
		m_namespacePath = path;
		m_permissionsByType = new HashMap();
		putPermission(AccessLevel.ADMINISTER, summary.selectBoolean("administer"));
		putPermission(CollectionSpec.renamePermission, summary.selectBoolean("rename"));
		putPermission(CollectionSpec.modifyPermission, summary.selectBoolean("modify"));
		putPermission(AccessLevel.CREATE, summary.selectBoolean("create"));
		putPermission(AccessLevel.ACCESS, summary.selectBoolean("access"));
		putPermission(AccessLevel.DESTROY, summary.selectBoolean("destroy"));
		putPermission(CollectionSpec.createAssetsPermission, summary.selectBoolean("create-assets"));
		putPermission(CollectionSpec.accessAssetsPermission, summary.selectBoolean("access-assets"));
		putPermission(CollectionSpec.modifyAssetsPermission, summary.selectBoolean("modify-assets"));
		putPermission(CollectionSpec.destroyAssetsPermission, summary.selectBoolean("destroy-assets"));
		putPermission(CollectionSpec.accessAssetContentPermission, summary.selectBoolean("access-asset-content"));
		putPermission(CollectionSpec.modifyAssetContentPermission, summary.selectBoolean("modify-asset-content"));
	}
	
	/**
	 * Public, so a caller can add a level or replace one after construction; putting the same
	 * level twice keeps only the last rule.
	 */
	public void putPermission(AccessLevel type, boolean allowed)
	{
		m_permissionsByType.put(type, new ExplicitAccessRule("namespace", m_namespacePath, type, allowed));
	}
	public PermissionHandler getPermission(AccessLevel accessType)
	{
		if (accessType == null) {
			return null;
		}
		// Entries are only ever stored by putPermission, so the cast to PermissionHandler relies
		// on ExplicitAccessRule being one.
		PermissionHandler p = (PermissionHandler) m_permissionsByType.get(accessType);
		if (p == null) {
			// This is an explicit throw, so it happens whether or not assertions are enabled.
			throw new AssertionError("Invalid permission type for namespace: " + accessType);
		}
		return p;
	}
	
}
