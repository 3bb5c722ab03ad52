package app.asset;

/**
 * Something for which the services that apply to it can be asked.
 */
public interface ServiceQuery {

	/**
	 * The type of object the services must apply to, or null.
	 */
	String getObjectType();

	/**
	 * The route of the service call, or null.
	 */
	Metadata getService();
}
