/*
 * Timer task that sends a server.ping request, through PingCallback, only while a session token
 * exists.
 */
package app.asset;

import java.util.TimerTask;

class PingTask extends TimerTask {

	@Override
	public void run() {
		if(SessionManager.getSessionToken() != null) {
			RequestTask task = new RequestTask("server.ping");
			task.setResultHandler(new PingCallback(this));
			task.submit();
		}
	}

}
