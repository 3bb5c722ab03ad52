package app.asset;

/**
 * The position of one node, matched against the child constructs of a construct.
 */
public class ChildAssetPath implements AssetPath {

	private AssetNode asset;

	/**
	 * The node is kept as given, and getAsset returns that same instance.
	 */
	public ChildAssetPath(AssetNode asset) {
		this.asset = asset;
	}

	@Override
	public AssetNode getAsset() {
		return asset;
	}
}
