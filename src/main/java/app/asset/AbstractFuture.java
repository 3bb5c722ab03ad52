package app.asset;

/**
 * Adds nothing to Future.
 */
public abstract class AbstractFuture extends Future {
	
}
