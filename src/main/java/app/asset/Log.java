package app.asset;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Runs units of work with their failures reported to LogHub under a label, and reports errors.
 */
public class Log {

	/**
	 * Runs the task in the calling thread. A failure is reported with the label and not thrown.
	 */
	public static void runTask(String label, Task2 task) {
		try {
			// Throwable is caught, so Errors are also reported rather than thrown.
			task.run();
		} catch (Throwable t) {
			LogHub.reportErrorWithMessage(label, t);
		}
	}

	/**
	 * Reports the error and returns it as an unchecked exception, for callers that throw it on.
	 */
	public static RuntimeException error(Throwable t) {
		LogHub.reportError(t);
		return wrap(t);
	}

	/**
	 * The error itself when it is unchecked, else a RuntimeException that holds it as its cause.
	 */
	public static RuntimeException wrap(Throwable t) {
		if (t instanceof RuntimeException) {
			return (RuntimeException) t;
		}
		// The message is kept so that callers showing only the message still see the cause.
		return new RuntimeException(t.getMessage(), t);
	}

	public static String stackTraceOf(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
