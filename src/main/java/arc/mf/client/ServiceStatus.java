package arc.mf.client;

import app.asset.XmlElement;

/**
 * The status of a service call that the server is running, as the server describes it.
 */
public class ServiceStatus {

	private final XmlElement status;

	/**
	 * @param status
	 *            The task element returned by the server.
	 */
	public ServiceStatus(XmlElement status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// A null status prints as an empty string rather than "null".
		return status == null ? "" : status.toString();
	}
}
