package app.asset;

/**
 * Something that holds on to resources or registrations until it is disposed of.
 */
public interface Disposable {
	public void dispose();
}
