/*
 * Moves the from namespace under the to namespace through asset.namespace.move; the reply is not
 * read, and the result is always true.
 */
package app.asset;

public class NamespaceMove extends AsyncTask
{
    private Namespace from;
	private Namespace to;

	public NamespaceMove(Namespace from, Namespace to) {
		this.from = from;
		this.to = to;
	}

	@Override
    protected Boolean parseResult(XmlElement reply) {
		return true;
	}

    @Override
    protected void buildArgs(ArgWriter2 args) {
    	args.put("namespace", from.getPath());
        args.put("to", to.getPath());
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.move";
    }
}
