/*
 * Keeps a static map from event type name to handler, seeded with a service handler the first time
 * register runs.
 */
package app.asset;

import java.util.HashMap;
import java.util.Map;

public class EventRegistry2 {

	private static boolean initialized = false;

	private static Map registry = new HashMap();

	private static void ensureInitialized() {
		if (initialized) {
			return;
		}
		// Set before registering so the nested register call returns early instead of recursing.
		initialized = true;

		register("service",  new ServiceEventHandler());
	}

	public static void register(String type, EventHandler2 handler) {
		ensureInitialized();
		if (registry.containsKey(type)) {
			throw new AssertionError(
              "The event type '" + type + "' has already been registered");
		}
		registry.put(type, handler);
	}
}
