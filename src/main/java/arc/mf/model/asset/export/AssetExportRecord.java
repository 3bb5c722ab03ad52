package arc.mf.model.asset.export;

/**
 * The record of an export kept by the server (asset.export.record): who exported what, for which
 * use.
 */
public class AssetExportRecord {

	private String id;
	private String cid;
	private String model;
	private String namespace;
	private String note;
	private String usage;
	private Object collectionType;
	private String extraArgs;

	/**
	 * @param extraArgs
	 *            further arguments of the record (XML elements), or null.
	 */
	public AssetExportRecord(String id, String cid, String model, String namespace, String note, String usage,
			Object collectionType, String extraArgs) {
		// Values are stored as given. None is checked for null, and no setter changes them
		// afterwards.
		this.id = id;
		this.cid = cid;
		this.model = model;
		this.namespace = namespace;
		this.note = note;
		this.usage = usage;
		this.collectionType = collectionType;
		// extraArgs is XML text, kept as a string and not parsed here.
		this.extraArgs = extraArgs;
	}

	public String getId() {
		return id;
	}

	public String getCid() {
		return cid;
	}

	public String getModel() {
		return model;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getNote() {
		return note;
	}

	public String getUsage() {
		return usage;
	}

	public Object getCollectionType() {
		return collectionType;
	}

	public String getExtraArgs() {
		return extraArgs;
	}
}
