package app.asset;

import java.util.Collection;

/**
 * A value that stands for a collection of values, so that the collection functions can read its
 * items.
 */
public interface CollectionProvider {

	/**
	 * This is a raw collection, so its items may be of any type.
	 */
	Collection getCollection();
}
