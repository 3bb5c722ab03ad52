package app.asset;

/**
 * An element value that is text as written, given back as it is.
 */
public interface TextValue {
	public String text();
}
