package app.asset;

/**
 * One node of an export: an asset, or a directory standing for a namespace or collection.
 */
public interface AssetNode {

	public String getName();

	public String getId();

	/**
	 * isAsset and isDirectory tell the two kinds of node apart, and the directory methods apply to
	 * directory nodes.
	 */
	public boolean isAsset();

	public boolean isDirectory();

	/**
	 * The name of the directory a directory node is written to.
	 */
	public String getDirectoryName();

	/**
	 * The MIME type of the asset's content, or null.
	 */
	public String getContentType();

	/**
	 * The target of a link (symlink) asset, or null.
	 */
	public Object getLinkTarget();

	/**
	 * The asset's metadata, or null.
	 */
	public XmlElement getMetadata();
}
