/*
 * Lists the child namespace names of one namespace through asset.namespace.list, sending only its
 * path. The reply is parsed into a NamespaceList whose entries are joined onto that same path, and
 * the query's identity is the path.
 */
package app.asset;

public class NamespaceListQuery extends NamedObject
{
    private Namespace namespace;

    public NamespaceListQuery(Namespace namespace)
    {
        this.namespace = namespace;
    }

    public Namespace getNamespace()
    {
    	return this.namespace;
    }

	protected NamespaceList parseNamespaces(XmlElement element)
	{
		// The parent path must be the one sent in buildArgs, because the child names in the reply
		// are relative to it.
		return new NamespaceList(this.namespace.getPath(), element);
	}

	@Override
	protected void buildArgs(ArgWriter args)
	{
		args.put("namespace", this.namespace.getPath());
	}

	@Override
	protected String describeService()
	{
		return "asset.namespace.list";
	}

	@Override
	public String identity()
	{
		return this.getNamespace().getPath();
	}

	@Override
	public String typeName()
	{
		return "NamespaceSet";
	}

	@Override
	protected Object parseResult(XmlElement element)
	{
		return parseNamespaces(element);
	}
}
