package app.asset;

/**
 * Provides the context that the application is currently in.
 */
public interface ContextProvider {

	/**
	 * @return The application context.
	 */
	public RecordValue getContext();
}
