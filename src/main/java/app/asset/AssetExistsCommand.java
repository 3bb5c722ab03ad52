package app.asset;

/**
 * Checks whether an <code>Asset</code> exists at a given path
 * on the server.
 */
public class AssetExistsCommand extends AsyncTask {
	
	private String path;
	
	public AssetExistsCommand(String path) {
		this.path=path;
	}
	
	@Override
	protected Boolean parseResult(XmlElement xe) {
		// Reads the exists element of the reply.
		return xe.selectBoolean("exists");
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		// Sends the path as an id of the form "path=/a/b".
		args.add("id","path="+path);
	}
	
	@Override
	protected String serviceName() {
		return "asset.exists";
	}
}
