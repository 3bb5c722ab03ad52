package app.asset;

import java.util.Collection;

/**
 * Holds values that can be searched and listed.
 */
public interface ValueContainer {

	/**
	 * getValues may return null for an empty container, so callers check it before iterating.
	 */
	public boolean containsValue(Object value);

	/**
	 * The values held, or null when there are none.
	 */
	public Collection getValues();
}
