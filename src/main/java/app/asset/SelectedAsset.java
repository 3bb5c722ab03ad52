package app.asset;

/**
 * An asset of an export selection, read from its description (asset.query get-meta), with the
 * directory it is written to relative to the export's output directory.
 */
public class SelectedAsset implements AssetNode {

	private XmlElement asset;
	private String directory;

	/**
	 * @param asset
	 *            the asset's description ("asset" element).
	 * @param directory
	 *            the relative directory ('/' separated), or null for the output directory itself.
	 */
	public SelectedAsset(XmlElement asset, String directory) {
		this.asset = asset;
		this.directory = directory;
	}

	/**
	 * The name of the asset; an unnamed asset is named after its id, e.g. "__asset__42".
	 */
	@Override
	public String getName() {
		String name = asset.value("name");
		if (Strings.isEmpty(name)) {
			// An empty name counts as missing, like null, so the asset still gets a name.
			name = "__asset__" + getId();
		}
		return name;
	}

	@Override
	public String getId() {
		// The "@" selects the asset element's id attribute.
		return asset.value("@id");
	}

	@Override
	public boolean isAsset() {
		return true;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public String getDirectoryName() {
		// Same as getName(), so an unnamed asset gets its "__asset__" name here too.
		return getName();
	}

	@Override
	public String getContentType() {
		return asset.value("content/type");
	}

	/**
	 * The path a link asset points to: its link, or the content of a "posix/symlink" asset.
	 */
	@Override
	public Object getLinkTarget() {
		String target = asset.value("link/posix-symlink");
		// The content URL is used only for posix/symlink assets that have no explicit link.
		if (target == null && "posix/symlink".equals(asset.value("type"))) {
			target = asset.value("content/url");
		}
		return target;
	}

	@Override
	public XmlElement getMetadata() {
		return asset.element("meta");
	}

	/**
	 * Whether the asset has content to download.
	 */
	public boolean hasContent() {
		// The presence of a content element is enough, whatever its size.
		return asset.element("content") != null;
	}

	/**
	 * The size of the content, or -1 when unknown.
	 */
	public long getSize() {
		// -1 when the description has no content/size.
		return asset.longValue("content/size", -1L);
	}

	/**
	 * The directory the asset is written to, relative to the output directory, or null.
	 */
	public String getDirectory() {
		return directory;
	}
}
