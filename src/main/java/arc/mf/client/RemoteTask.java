package arc.mf.client;

import app.asset.XmlElement;

/**
 * A task that runs on the server, read from the element that describes it.
 */
public class RemoteTask {

	/**
	 * The element that describes the task.
	 */
	protected final XmlElement task;

	public RemoteTask(XmlElement task) {
		this.task = task;
	}
}
