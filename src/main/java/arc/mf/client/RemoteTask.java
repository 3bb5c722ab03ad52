package arc.mf.client;

import app.asset.XmlElement;
import arc.mf.client.agent.task.Task;

/**
 * A task that runs on the server, read from the element that describes it.
 */
public class RemoteTask {

	/**
	 * The element that describes the task.
	 */
	protected final XmlElement task;

	/**
	 * The state the server reports in the task's "state" element (e.g. "running", "completed",
	 * "failed", "aborted"), or null when it reports none or one this client does not know.
	 */
	private final Task.State state;

	public RemoteTask(XmlElement task) {
		this.task = task;
		// The state is read once, here. The is* methods do not read the element again.
		this.state = parseState(task.selectText("state"));
	}

	private static Task.State parseState(String s) {
		if (s == null) {
			return null;
		}
		try {
			// Surrounding spaces and case are ignored, so " running " gives RUNNING. An unknown
			// name gives null instead of an exception.
			return Task.State.valueOf(s.trim().toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * True when the server reported no state, or one this client does not know.
	 */
	public boolean isUnknown() {
		return state == null;
	}

	public boolean isRunning() {
		return state == Task.State.RUNNING;
	}

	public boolean isFailed() {
		return state == Task.State.FAILED;
	}

	public boolean isAborted() {
		return state != null && state.aborted();
	}

	public boolean isCompleted() {
		return state == Task.State.COMPLETED;
	}

	/**
	 * Completed, failed or aborted: the server does no more work on the task.
	 */
	public boolean isFinished() {
		return state != null && state.finished();
	}
}
