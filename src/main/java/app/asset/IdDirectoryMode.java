package app.asset;

/**
 * Whether exported assets go into directories named after their ids: the type of the mode (0
 * none, 1 for content, 2 for content and links) and the number of id directory levels.
 */
public class IdDirectoryMode {

	private int type;
	private int level;

	public IdDirectoryMode(int type, int level) {
		this.type = type;
		this.level = level;
	}

	public int getType() {
		return type;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * True for a mode other than none; a null mode is none.
	 */
	public static boolean isEnabled(IdDirectoryMode mode) {
		// Only the type decides this: a mode of type 1 or 2 is enabled whatever its level.
		return mode != null && mode.getType() != 0;
	}
}
