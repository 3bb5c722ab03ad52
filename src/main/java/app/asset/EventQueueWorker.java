package app.asset;

class EventQueueWorker implements Runnable {

	private Runnable task;

	/**
	 * Hands over one task and wakes the waiting loop; a task not yet started is replaced.
	 */
	public synchronized void submit(Runnable task) {
		this.task = task;
		notify();
	}

	@Override
	public synchronized void run() {
		try {
			boolean b = true;
			while (b) {
				// Interrupts are swallowed, so the worker waits on until a task arrives.
				while (task == null) {
					try {
						wait();
					} catch (InterruptedException ie) {
					}
				}
				task.run();
				task = null;
				// The task is cleared before the worker returns to the pool for reuse.
				ExecutorPool.release(this);
			}
		} finally {
			// remove this worker from the pool once the loop ends
			ExecutorPool.discard(this);
		}
	}

}
