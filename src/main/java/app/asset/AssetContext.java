/*
 * Holds an owning choice item and a label, which the constructor stores.
 */
package app.asset;

public class AssetContext
{
	private ChoiceItem owner;
	private String label;
	
	public AssetContext(ChoiceItem owner, String label)
	{
		this.label = label;
		this.owner = owner;
	}	
}
