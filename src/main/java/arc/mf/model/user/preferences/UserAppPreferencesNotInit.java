package arc.mf.model.user.preferences;

/**
 * Thrown when the user's application preferences are used before they have been loaded.
 */
@SuppressWarnings("serial")
public class UserAppPreferencesNotInit extends Exception {

	/**
	 * This is a checked exception, so callers that read preferences must catch or declare it.
	 */
	public UserAppPreferencesNotInit(String message) {
		super(message);
	}
}
