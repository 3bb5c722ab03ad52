package app.asset;

/**
 * Told of the items a download extracts.
 */
public interface ExtractListener {

	/**
	 * One more item was extracted.
	 */
	void incrementCompleted();

	/**
	 * Adds the bytes of an extracted item.
	 */
	void addSize(long size);

	/**
	 * Starts the download.
	 */
	void startTransfer();
}
