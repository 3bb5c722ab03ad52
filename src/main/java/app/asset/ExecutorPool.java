/*
 * Runs tasks on reusable worker threads. acquire pops an idle worker, or starts a new thread named
 * with a running counter when none is idle, and release pushes a worker back for reuse.
 */
package app.asset;

import java.util.Stack;

public class ExecutorPool {

	private static Stack pool = new Stack();
	private static int threadCount;

	public static void submit(Runnable task) {
		EventQueueWorker worker = acquire();
		worker.submit(task);
	}

	/**
	 * Synchronized on the class, because both the stack and the thread counter are shared by every
	 * caller.
	 */
	private synchronized static EventQueueWorker acquire() {
		if (pool.isEmpty()) {
			EventQueueWorker worker = new EventQueueWorker();
			new Thread(worker, "Executor tid=" + threadCount++).start();
			return worker;
		} else {
			return (EventQueueWorker)pool.pop();
		}
	}
	
	synchronized static void discard(EventQueueWorker worker) {
		
	}
	
	synchronized static void release(EventQueueWorker worker) {
		pool.push(worker);
	}
	
}
