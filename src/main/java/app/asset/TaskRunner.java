/*
 * Runnable whose run calls the arc.utils Task.sweep each time.
 */
package app.asset;

import arc.utils.Task;

// == TaskRunner
public final class TaskRunner implements Runnable {

	public void run() {
		Task.sweep();
	}
}

// EOF
