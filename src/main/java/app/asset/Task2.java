package app.asset;

/**
 * A unit of work that Log and UiThread run with its errors reported.
 */
public interface Task2 {

	/**
	 * A task may throw anything. Reporting is left to whoever runs it.
	 */
	public void run() throws Throwable;
}
