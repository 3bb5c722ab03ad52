package app.asset;

/**
 * A position in an export: the asset (or directory node) being matched.
 */
public interface AssetPath {

	/**
	 * The node at this position, or null when there is none.
	 */
	AssetNode getAsset();
}
