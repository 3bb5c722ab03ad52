package arc.file.matching;

/**
 * The archive format in which a construct packs a set of files into one asset.
 */
public enum ArchiveFormat {

	/**
	 * The native archive format (ParallelArchiveWriter).
	 */
	AAR("application/arc-archive"),

	/**
	 * ZIP (java.util.zip).
	 */
	ZIP("application/zip");

	private final String mimeType;

	/**
	 * Each constant carries the MIME type given to the content of archives in its format.
	 */
	ArchiveFormat(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * The MIME type given to the content of an archive in this format.
	 */
	public String mimeType() {
		return mimeType;
	}
}
