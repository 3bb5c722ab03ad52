/*
 * Registers the single CollectionTypeHandler instance as the TypeRegistry handler for
 * CollectionAsset objects.
 */
package app.asset;

public class CollectionPluginRegistrar
{
	public static void register()
	{
		TypeRegistry
				.getInstance()
				.register(CollectionAsset.class,
					CollectionTypeHandler.INSTANCE);
	}
}
