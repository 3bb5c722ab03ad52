package app.asset;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;

/**
 * Runs work on the JavaFX application thread.
 */
public class UiThread {

	/**
	 * Created on the first delayed call, under the class lock of invokeLater. It is a daemon, so
	 * it never keeps the JVM running.
	 */
	private static Timer timer;

	/**
	 * Queues the work to run on the application thread.
	 */
	public static void runLater(Runnable r) {
		Platform.runLater(r);
	}

	/**
	 * Queues the task to run on the application thread; a failure is reported with the label.
	 */
	public static void runLater(String label, Task2 task) {
		Platform.runLater(() -> Log.runTask(label, task));
	}

	/**
	 * Runs the work now when called on the application thread, else queues it there.
	 */
	public static void execute(Runnable r) {
		if (Platform.isFxApplicationThread()) {
			// On the application thread, the work runs before execute returns. runLater always
			// queues it instead.
			r.run();
		} else {
			Platform.runLater(r);
		}
	}

	public static void execute(String label, Task2 task) {
		execute(() -> Log.runTask(label, task));
	}

	/**
	 * Queues the work on the application thread once the delay in milliseconds has passed.
	 */
	public static synchronized void invokeLater(Runnable r, long delay) {
		if (timer == null) {
			timer = new Timer("ui-delay", true);
		}
		// The timer thread only passes the work on and never runs it itself.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Platform.runLater(r);
			}
		}, delay);
	}
}
