/*
 * Stores an owner value and an Asset passed in; it offers no accessors.
 */
package app.asset;

public class NamespaceReference
{
	private NamedValue owner;
	private Asset ownerId;

	public NamespaceReference(NamedValue owner, Asset ownerId)
	{
		this.owner = owner;
		this.ownerId = ownerId;
	}
}
