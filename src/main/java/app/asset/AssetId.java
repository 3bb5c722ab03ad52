package app.asset;

/**
 * Asset identifier; must be 1 or greater.
 */
public class AssetId {
	private long fValue;

	public AssetId(long value) {
		// Zero and negative values are rejected.
		if (value < 1) {
			throw new AssertionError("Asset ID must be in the range [1..&#8734;]. Found: " + value);
		}
		fValue = value;
	}
}
