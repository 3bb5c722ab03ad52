package app.asset;

/**
 * Defines an attribute that an element of a document may hold: its name, type and whether it
 * must be there (a minimum of 1).
 */
public class XmlAttributeDefinition {

	final String name;
	final DataType type;
	final String description;
	/**
	 * 1 or more makes the attribute required; 0 leaves it optional.
	 */
	final int minOccurs;

	public XmlAttributeDefinition(String name, DataType type, String description, int minOccurs) {
		this.name = name;
		this.type = type;
		this.description = description;
		this.minOccurs = minOccurs;
	}
}
