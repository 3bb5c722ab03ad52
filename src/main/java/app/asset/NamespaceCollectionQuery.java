/*
 * Checks for collection assets in a namespace by running asset.query with a where clause built
 * from the namespace path. The reply becomes a NamespaceExistence whose flag reports whether any
 * ids came back.
 */
package app.asset;

public class NamespaceCollectionQuery extends NamedObject
{
    private Namespace namespace;

    public NamespaceCollectionQuery(Namespace namespace)
    {
        this.namespace = namespace;
    }

    public Namespace getNamespace()
    {
    	return this.namespace;
    }

    public String getPath()
    {
        return this.getNamespace().getPath();
    }

	protected NamespaceExistence parseExistence(XmlElement element)
	{
		return new NamespaceExistence(this.namespace.getPath(), element);
	}

	@Override
	protected void buildArgs(ArgWriter args)
	{
		// Matches the namespace exactly with = (not >=), escapes the path the same way as
		// Namespace.describe, and limits the results to assets that are collections.
		args.put("where", "namespace='" + Strings.escapeChar(getPath(), "\\", '\'') + "' and asset is collection");
	}
	
	@Override
	protected String describeService()
	{
		return "asset.query";
	}
	
	@Override
	public String identity()
	{
		return this.getNamespace().getPath();
	}
	
	@Override
	public String typeName()
	{
		return "NamespaceCollectionSet";
	}

	@Override
	protected Object parseResult(XmlElement element)
	{
		return parseExistence(element);
	}	
}
