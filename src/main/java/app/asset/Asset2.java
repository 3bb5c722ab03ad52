/*
 * Holds the details of one asset: name, type, mime type, XML element, location and size
 * information, plus a free-form data object. The constructor that takes a location also stores
 * that location's path as the data. Size and info id come from the optional AssetInfo3, with a
 * fallback when it is absent. Equality and hashing use only the mime type, so two assets with
 * different names and keys can be equal.
 */
package app.asset;

import java.util.Objects;

/**
 * This object holds the details of an asset.
 */
public class Asset2 {

	private Object data;

	private long order;

	private String name;

	private String type;

	private ArchiveType creator;

	private XmlElement xml;

	private AssetLocation location;

	private String mimeType;

	private boolean excluded;

	private AssetInfo3 info;

	private String key;

	// Constructor

	public Asset2() {
		// Constructors that take no order leave it at -1 rather than 0.
		order = -1;
	}

	public Asset2(String key) {
		this.key = key;
		order = -1;
	}

	public Asset2(long order, String name, ArchiveType creator, String type, String mimeType, AssetInfo3 info, XmlElement xml, AssetLocation location) {

		// Delegating first sets every field except location, so location is assigned only after
		// the shared fields are in place.
		this(order, name, creator, type, mimeType, info, xml);

		this.location = location;

		// Any failure while reading the path is printed and swallowed. The object is still built,
		// and data stays null.
		try {

			setData(this.location.getPath());
			
		} catch (Throwable t) {
			
			t.printStackTrace();

		}

	}

	public Asset2(long order, String name, ArchiveType creator, String type, String mimeType, AssetInfo3 info, XmlElement xml) {

		this.name = name;

		this.type = type;

		this.creator = creator;

		this.xml = xml;

		this.mimeType = mimeType;

		this.info = info;

		this.order = order;

	}

	public AssetLocation getLocation() {

		return this.location;

	}

	public boolean hasLocation() {

		return this.location != null;

	}

	public void setData(Object data) {

		this.data = data;

	}

	public Object getData() {

		return this.data;

	}

	public void setName(String name) {

		this.name = name;

	}

	public String getName() {

		return this.name;

	}

	public String getType() {

		return this.type;

	}

	public void setType(String type) {

		this.type = type;

	}

	public void setCreator(ArchiveType creator) {

		this.creator = creator;

	}

	public void setInfo(AssetInfo3 info) {

		this.info = info;

	}

	public boolean hasInfo() {

		return this.info != null;

	}

	/**
	 * Returns null when no info is attached, instead of failing.
	 */
	public ArchiveType getInfoId() {

		if (this.info == null) {

			return null;

		} else {

			return this.info.getId();

		}

	}

	public XmlElement getXml() {

		return this.xml;

	}

	public void setXml(XmlElement xml) {

		this.xml = xml;

	}

	public String getMimeType() {

		return this.mimeType;

	}

	public void setMimeType(String mimeType) {

		this.mimeType = mimeType;

	}

	public boolean isIncluded() {

		return !isExcluded();

	}

	public boolean isExcluded() {
		
		return excluded;
		
	}

	/**
	 * An asset without info reports a size of 0, so a size total over many assets counts it as
	 * empty.
	 */
	public long getSize() {

		if (this.info == null) {

			return 0;

		} else {

			return this.info.getSize();

		}

	}

	@Override
	public boolean equals(Object obj) {

		// Only the mime type is compared, by value.
		// Name, key and order are ignored.
		if (! (obj instanceof Asset2)) {

			return false;

		} else if (!Objects.equals(((Asset2)obj).getMimeType(), getMimeType())) {

			return false;

		}

		return true;
	}

	/**
	 * Hashes the same single field that equals compares, so equal assets give equal hash codes,
	 * and a null mime type hashes to 0.
	 */
	@Override
	public int hashCode() {

		return Objects.hashCode(getMimeType());

	}

	public long getOrder() {

		return order;

	}

	public String getKey() {

		return this.key;

	}
}
