/*
 * Sends asset.doc.namespace.destroy with the namespace name taken from the reference, and hands
 * the same reference back as the result without reading the reply.
 */
package app.asset;

/**
 * Removes a document namespace from the server.
 */
public class NamespaceDestroyCommand extends AsyncTask {
	
	private MetadataNamespaceRef namespace;
	
	public NamespaceDestroyCommand(MetadataNamespaceRef ns) {
		this.namespace=ns;
	}
	
	@Override
	protected MetadataNamespaceRef parseResult(XmlElement xe) {
		return namespace;
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		args.add("namespace",namespace.getNamespace());
	}
	
	@Override
	protected String serviceName() {
		return "asset.doc.namespace.destroy";
	}
}
