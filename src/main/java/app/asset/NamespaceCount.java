/*
 * Runs asset.namespace.count for a single namespace or a list of them, always asking for acount
 * too. The reply's count and acount become a CollectionStatistics.
 */
package app.asset;

import java.util.List;

public class NamespaceCount extends AsyncTask
{
	private Namespace namespace;
	List namespaces;

    public NamespaceCount(List namespaces)
    {
        this.namespaces = namespaces;
    }

    /**
     * Asks for the counts of the one namespace.
     */
    public NamespaceCount(Namespace namespace)
    {
        this.namespace = namespace;
    }

    @Override
    protected CollectionStatistics parseResult(XmlElement reply) {
        return new CollectionStatistics(reply.selectLong("count"),
                      reply.selectLong("acount"));
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
    	// Namespace.count builds this only with a non-empty list, so the single-namespace path is
    	// taken when the one-namespace constructor was used.
    	if(CollectionUtils.isNullOrEmpty(namespaces)){
            args.put("namespace", this.namespace.getPath());
        }else{
        	for(Namespace ns:(List<Namespace>)namespaces){
        		// Each entry adds another namespace argument under the same key.
        		args.put("namespace", ns.getPath());
        	}
        }

        // acount is always requested, so the reply is expected to carry both values read in
        // parseResult.
        args.addBoolean("acount", true);
    }

    @Override
    protected String serviceName() {
        return "asset.namespace.count";
    }
}
