package app.asset;

/**
 * Told when a shareable could not be resolved.
 */
public interface ResolveListener {

	/**
	 * The server holds no share for the shareable.
	 */
	void onUnresolved(DescribeShareable shareable);

	/**
	 * Resolving the shareable failed and has been given up.
	 */
	void accept(DescribeShareable shareable);
}
