package app.asset;

/**
 * The levels of an export: the level of the first exported assets and how many levels of
 * contained assets below it are exported too.
 */
public class LevelRange {

	private int first;
	private int contained;

	public LevelRange(int first, int contained) {
		this.first = first;
		this.contained = contained;
	}

	public int getFirst() {
		return first;
	}

	/**
	 * Whether an asset at the given depth below the selection's root (0 for the root itself) is
	 * in the range.
	 */
	public boolean includes(int depth) {
		// Sums are taken as long so a large first plus depth or contained cannot wrap. For
		// example, first 2 and contained 1 include depths 0 and 1 only.
		long level = (long) first + depth;
		return level >= first && level <= (long) first + contained;
	}
}
