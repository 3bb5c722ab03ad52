package app.asset;

/**
 * A unit of work that Log and UiThread run with its errors reported. An implementor writes either
 * run() or execute(); each calls the other by default.
 */
public interface Task2 {

	public default void run() throws Throwable {
		execute();
	}

	public default void execute() throws Throwable {
		run();
	}
}
