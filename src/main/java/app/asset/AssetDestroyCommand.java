/*
 * Destroy request for one asset, run as the asset.destroy service; the reply's content is not
 * read, so any successful reply yields true.
 */
package app.asset;

/**
 * Enables deleting of an <code>Asset</code>, optionally with
 * its members.
 */
public class AssetDestroyCommand extends AsyncTask {
	
	private Metadata session;
	private long assetId;
	private boolean includeMembers;
	
	public AssetDestroyCommand(AssetData data,boolean flag) {
		this(data.getRoute(),data.getAssetNumber(),flag);
	}
	
	public AssetDestroyCommand(Metadata m,long id,boolean imc) {
		session=m;
		assetId=id;
		includeMembers=imc;
	}
	
	@Override
	protected Boolean parseResult(XmlElement xe) {
		return true;
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		// The imc argument is sent as true on every call, while members is added only when member
		// removal was asked for.
		args.addBoolean("imc",true);
		args.add("id",assetId);
		
		if (includeMembers) {
			args.addBoolean("members",true);
		}
	}
	
	@Override
	protected String serviceName() {
		return "asset.destroy";
	}
}
