package app.asset;

/**
 * Generic request handling semantics
 */
public interface RequestHandler {

	/**
	 * Handles the request with the given arguments.
	 * 
	 * @param args
	 */
	public void handleRequest(ArgWriter args);

}
