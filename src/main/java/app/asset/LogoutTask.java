package app.asset;

import java.io.IOException;

/**
 * Ends the server session; run through Log.runTask.
 */
class LogoutTask implements Task2 {

	@Override
	public void execute() throws IOException {
		SessionManager.logout();
	}

}
