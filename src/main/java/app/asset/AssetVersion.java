/*
 * Holds an asset id as a band and an index.
 */
package app.asset;

public class AssetVersion {
	private long band;
	private long index;

	public AssetVersion(long band, long index) {
		this.band = band;
		this.index = index;
	}

	public long getIndex() {
		return index;
	}

	/**
	 * Splits at the first dot, so "12.345" gives band 12 and index 345, and "345" gives band 0;
	 * toString drops a zero band, so both forms round-trip.
	 */
	public static AssetVersion parse(String s) {
		int i = s.indexOf('.');
		if (i == -1)
			return new AssetVersion(0, Long.parseLong(s));
		else
			return new AssetVersion(Long.parseLong(s.substring(0, i)), Long
					.parseLong(s.substring(i + 1)));
	}

	@Override
	public String toString() {
		if (band == 0)
			return String.valueOf(index);
		else
			return band + "." + index;
	}
}
