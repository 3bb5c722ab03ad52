package app.asset;

// == TaskHook
public interface TaskHook {

	/**
	 * Called before a job runs.
	 * 
	 * @param job the job about to run
	 * @return a state that is passed to afterRun
	 */
	Object beforeRun(Runnable job);

	/**
	 * Called after a job has run, if it threw no exception.
	 * 
	 * @param job   currently processed job
	 * @param state the state that was returned by beforeRun
	 */
	void afterRun(Runnable job, Object state);
}

// EOF
