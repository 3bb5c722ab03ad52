package app.asset;

/**
 * Receives a size once it is known.
 */
public interface SizeCallback {

	void onSizeKnown(long size);
}
