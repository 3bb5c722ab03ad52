/*
 * Asks asset.namespace.exists about one namespace path and returns the reply's exists flag as a
 * Boolean; Namespace.checkExists creates and sends it.
 */
package app.asset;

public class NamespaceExists extends AsyncTask
{
	private Namespace namespace;
		
	public NamespaceExists(Namespace namespace) 
	{
		this.namespace = namespace;
	}
	
	@Override
    protected Boolean parseResult(XmlElement reply) {
		return reply.selectBoolean("exists");
	}

    @Override
    protected void buildArgs(ArgWriter2 args) {
        args.put("namespace", namespace.getPath());
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.exists";
    }
}
