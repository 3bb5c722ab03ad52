/*
 * Registers the parser for server.broadcast events with EventRegistry.
 */
package app.asset;

public class BroadcastRegistry {

	public static void registerBroadcasts() {
		EventRegistry.register("server.broadcast", new BroadcastEventParser());
	}
}
