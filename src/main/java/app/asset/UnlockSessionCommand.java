/*
 * Sends asset.session.unlock with the session id; the parsed result is always null, which
 * UnlockCallback receives and does not use.
 */
package app.asset;

public class UnlockSessionCommand extends AsyncTask {
	
	private Metadata session;
	private long sessionId;
	
	public UnlockSessionCommand(Metadata s,long id) {
		session=s;
		sessionId=id;
	}
	
	@Override
	protected Placeholder2 parseResult(XmlElement xe) {
		return null;
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		args.add("id",sessionId);
	}
	
	@Override
	protected String serviceName() {
		return "asset.session.unlock";
	}
}
