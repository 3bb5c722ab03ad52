package app.asset;

// === Matcher2
public abstract class Matcher2 {

	// must be implemented in the concrete matcher implemenation
	public abstract boolean matches(Object object);

	/**
	 * Any throwable from matches is wrapped by Log.wrap and thrown again.
	 */
	public boolean matchesOrThrow(Object object) {
		try {
			return matches(object);
		}
		catch (Throwable error) {
			throw Log.wrap(error);
		}
	}

}

// EOF
