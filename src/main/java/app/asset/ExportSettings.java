package app.asset;

/**
 * The construct of a download: it matches every asset of the selection and exports it with the
 * download's settings.
 */
public class ExportSettings extends MatchAllAssetConstruct {

	private LevelRange levels;

	public ExportSettings(String name) {
		super(name);
		this.levels = null;
	}

	/**
	 * Whether the construct is enabled (see Construct.setFlag).
	 */
	public void setOption(Boolean option) {
		// A null Boolean is passed on to setFlag as it is.
		setFlag(option);
	}

	/**
	 * What to do with a file that exists already: 0 skip, 1 rename, 2 overwrite.
	 */
	public void setCollisionMode(int mode) {
		// The collision mode is stored as the construct's depth; 0, 1 and 2 are the values named.
		setDepth(mode);
	}

	/**
	 * How the metadata of each asset is written.
	 */
	public void setMetadata(MetaInfo meta) {
		setMeta(meta);
	}

	public void setLevels(LevelRange levels) {
		this.levels = levels;
	}

	/**
	 * The levels exported, or null for all.
	 */
	public LevelRange getLevels() {
		return levels;
	}
}
