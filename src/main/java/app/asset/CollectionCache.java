package app.asset;

import java.util.Collection;

public class CollectionCache {

	/**
	 * Never assigned here, so getCache returns null.
	 */
	private static Collection cache = null;
	
	/**
	 * @return A collection of objects in the Collection cache
	 */
	public static Collection getCache() {
		return cache;
	}
	
}
