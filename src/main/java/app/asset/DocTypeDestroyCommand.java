/*
 * Sends asset.doc.type.destroy for one document type and yields the same reference as the result,
 * without reading the reply.
 */
package app.asset;

/**
 * Enables a Definition of a <code>MetadataDocument</code> to be
 * remotely deleted from the server.
 */
public class DocTypeDestroyCommand extends AsyncTask {
	
	private MetadataDocumentRef docType;
	
	public DocTypeDestroyCommand(MetadataDocumentRef dt) {
		this.docType=dt;
	}
	
	@Override
	protected MetadataDocumentRef parseResult(XmlElement xe) {
		return docType;
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		String ns=docType.getNamespace();
		String type;
		
		// A null or : namespace sends the bare name; otherwise ns:name is sent, so x and y give
		// x:y.
		if ((ns==null) || ns.equals(":")) {
			type=docType.getName();
		} else {
			type=ns+":"+docType.getName();
		}
		
		args.add("type",null,type);
	}
	
	@Override
	protected String serviceName() {
		return "asset.doc.type.destroy";
	}
}
