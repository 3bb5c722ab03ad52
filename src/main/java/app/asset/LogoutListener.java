package app.asset;

/**
 * Told the user's answer to the logout question.
 */
public interface LogoutListener {

	/**
	 * @param confirmed
	 *            Whether the user chose to log out.
	 */
	void onConfirmed(boolean confirmed);
}
