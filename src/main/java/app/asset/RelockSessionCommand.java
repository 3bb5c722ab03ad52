/*
 * Asks asset.session.relock to extend a session lock, sending id and timeout; any reply parses as
 * true, so the lock stays marked held.
 */
package app.asset;

public class RelockSessionCommand extends AsyncTask {
	
	private Metadata session;
	private long sessionId;
	private int timeout;
	
	public RelockSessionCommand(Metadata s,long id,int timeout) {
		session=s;
		sessionId=id;
		this.timeout=timeout;
	}
	
	@Override
	protected Boolean parseResult(XmlElement xe) {
		return true;
	}
	
	@Override
	protected void buildArgs(ArgWriter2 args) {
		args.add("id",sessionId);
		args.add("timeout",timeout);
	}
	
	@Override
	protected String serviceName() {
		return "asset.session.relock";
	}
}
