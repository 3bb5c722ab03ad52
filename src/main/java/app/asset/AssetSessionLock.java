package app.asset;

/**
 * Keeps an asset session lock held by relocking it, and releases it
 * on reset.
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
	public void reset() {
		// Unlocks only while held; locked clears when the unlock reply arrives.
		if (locked) {
			new UnlockSessionCommand(session,sessionId)
				.send(new UnlockCallback(this));
		}
	}
	
	@Override
	public boolean isReady() {
		if (!locked) {
			return false;
		}
		
		// Each readiness check asks for a 60 renewal and returns true before the reply.
		new RelockSessionCommand(session,sessionId,60)
			.send(new RelockCallback(this));
		
		return true;
	}
	
	@Override
	public int getCount() {
		return 30;
	}
}
