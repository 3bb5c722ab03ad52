package app.asset;

import java.io.IOException;

/**
 * Ends the server session; run through Log.runTask.
 */
class LogoutTask implements Task2 {

	@Override
	public void run() throws IOException {
		// The answers were the signed-out account's: the next sign-in asks the server again.
		PermissionRegistry.reset();
		SessionManager.logout();
	}

}
