package app.asset;

/**
 * A load of content that is under way and can be cancelled.
 */
public interface PendingLoad {

	void cancel();
}
