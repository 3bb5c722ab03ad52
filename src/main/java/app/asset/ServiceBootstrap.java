package app.asset;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts the client's background services: the task runner, which sweeps the scheduled tasks
 * once a second. Later calls do nothing.
 */
public class ServiceBootstrap {

	private static Timer timer;

	public static synchronized void initialize() {
		if (timer != null) {
			return;
		}
		// The timer thread is a daemon, so it never keeps the program from exiting. The first
		// sweep comes after one second.
		timer = new Timer("task-runner", true);
		final TaskRunner runner = new TaskRunner();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				runner.run();
			}
		}, 1000L, 1000L);
	}
}
