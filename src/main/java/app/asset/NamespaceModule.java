/*
 * Registers the namespace event parser and the service handler; initialized is set only after both
 * registrations, and later calls return early.
 */
package app.asset;

public class NamespaceModule
{
	private static boolean initialized = false;

	public static void init()
	{
		if (initialized) {
			return;
		}

		EventRegistry.register("namespace", new NamespaceEventParser());
		EventRegistry2.register("asset.namespace.service", new NamespaceService());

		initialized = true;
	}

}
