package app.asset;

/**
 * Registers the asset type first, then the related setup steps.
 */
public class AssetUiInitializer {

	/**
	 * Registers the asset collection type and runs the related set-up steps.
	 */
	public static void initialize() {
		TypeRegistry.getInstance().register(Asset.class,
				AssetDescriptor.INSTANCE);
		CollectionTypeRegistration.registerTypes();
		ShareRegistrar.register();
		CollectionPluginRegistrar.register();
	}
}
