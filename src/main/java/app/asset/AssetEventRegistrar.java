package app.asset;

/**
 * Provides indepotent registration mechanism for event registration.
 */
public class AssetEventRegistrar {

	private static boolean registered=false;

	public static void register() {
		// Repeat calls return early, so the parser is registered once.
		if (registered) {
			return;
		}

		EventRegistry.register("asset", new AssetEventParser());

		registered=true;
	}
}
