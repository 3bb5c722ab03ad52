package app.asset;

import java.util.LinkedList;
import java.util.List;

// == Worker
// a thread whose work is done by a WorkerLoop
public class Worker extends Thread {

	// == CARRIER
	private static List pendingQueue = new LinkedList();
	// optional hook called around each job
	static TaskHook hook;
	private WorkerLoop loop;
	// a flag for a busy worker
	private volatile boolean busy;

	/**
	 * All the work of this thread is done by its loop.
	 */
	public final void run() {
		loop.run();

	}

	public String toString() {
		return ThreadInfo.describe(this);
	}

	// manages the "working" state of the worker
	final void setBusy(boolean busy) {
		this.busy = busy;
	}

}

// EOF
