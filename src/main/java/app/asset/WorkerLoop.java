package app.asset;

// == WorkerLoop
// runs the jobs handed to a worker until it times out
class WorkerLoop implements Runnable {

	// == CARRIER
	// the job to eventually run
	private Runnable job;
	// reference back to the worker
	private Worker owner;

	// set to true when waiting for a job timed out
	private boolean timedOut;
	
	/**
	 * Runs jobs until none arrives within the idle timeout, then removes the worker from the pool.
	 */
	public void run() {
		try {
			for (;;) {
				Runnable job = awaitJob(ThreadPool.getIdleTimeout());
				if (job == null)
					break;

				Object taskCall = null;
				// afterRun is reached only when the job returns normally, since execute lets
				// exceptions through.
				if (Worker.hook != null) {
					taskCall = Worker.hook.beforeRun(job);
				}
				execute(job);
				if (Worker.hook != null) {
					Worker.hook.afterRun(job, taskCall);
				}
				// A job that throws ends this worker, so it is not released back to the pool.
				ThreadPool.release(owner);
			}
		} finally {
			ThreadPool.unregister(owner);
		}
	}

	// waits for a job; returns null when timed out
	private synchronized Runnable awaitJob(long timeoutRelease) {
		final long start = Clock.currentTimeMillis();
		while (this.job == null) {
			try {
				wait(timeoutRelease);
			} catch (java.lang.Throwable error) {
			}
			// Once timedOut is set, every later call returns null right away.
			if (timedOut) {
				return null;
			}
            if ( this.job != null) {
                break; 
            }
			// find out if we really can timeout
			if ((Clock.currentTimeMillis() - start) >= timeoutRelease) {
				timedOut = true;
				return null;
			}
		}
		// The slot is cleared so the same job is never handed out twice.
		final Runnable job = this.job;
		this.job = null;
		return job;
	}

	// execute current job, marking the worker busy meanwhile
	private void execute(Runnable job) {
		owner.setBusy(true);
		try {
			job.run();
		} finally {
			owner.setBusy(false);
		}
	}

}

// EOF
