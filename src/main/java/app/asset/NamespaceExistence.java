/*
 * Records whether a query reply contained id values; exists is true when selectLongs("id") returns
 * non-null.
 */
package app.asset;

public class NamespaceExistence
{
	private boolean exists;
	
	public NamespaceExistence(String nsName, XmlElement element)
	{
		exists = (element.selectLongs("id") != null);
	}

	public boolean getExists()
	{
		return exists;
	}
}
