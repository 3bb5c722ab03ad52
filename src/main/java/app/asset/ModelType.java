package app.asset;

/**
 * An activity type declared by an asset model: its type name, label and description.
 */
public class ModelType {

	private String type;
	private String label;
	private String description;

	public ModelType(XmlElement xe) {
		// The type is read from an attribute; the label and description come from child elements.
		type = xe.getString("@type");
		label = xe.getString("label");
		description = xe.getString("description");
	}

	public String getType() {
		return type;
	}

	/**
	 * The label, or the type name when there is none.
	 */
	public String getLabel() {
		return label == null ? type : label;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// Lists and combo boxes show the label.
		return getLabel();
	}
}
