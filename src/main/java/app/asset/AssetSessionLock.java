package app.asset;

/**
 * Keeps an asset session lock held by relocking it, and unlocks it
 * on release.
 */
public class AssetSessionLock implements PageSource {
	
	private Metadata session;
	private long sessionId;
	boolean locked;
	
	public AssetSessionLock(Metadata m,long id) {
		session=m;
		sessionId=id;
		
		locked=true;
	}
	
	@Override
	public void release() {
		// Unlocks only while held; locked clears when the unlock reply arrives.
		if (locked) {
			new UnlockSessionCommand(session,sessionId)
				.send(new UnlockCallback(this));
		}
	}
	
	@Override
	public boolean renew() {
		if (!locked) {
			return false;
		}
		
		// Each renewal asks for 60 more and returns true before the reply.
		new RelockSessionCommand(session,sessionId,60)
			.send(new RelockCallback(this));
		
		return true;
	}
	
	@Override
	public int getRenewSeconds() {
		return 30;
	}
}
