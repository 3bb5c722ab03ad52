package app.asset;

/**
 * Returns a Future for the given query.
 */
public interface ValueSupplier {

	public Future supply(Object query);
}
