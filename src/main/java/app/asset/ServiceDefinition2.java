package app.asset;

/**
 * Parsed form of a service definition.
 */
public class ServiceDefinition2 {

	private String name;
	private String label;
	private String description;
	private String instructions;
	private XmlElement definition;
	
	/**
	 * Parses a service definition.
	 * 
	 * @param xe
	 */
	protected ServiceDefinition2(XmlElement xe) {
		this.name = xe.value("@name");
		this.label = xe.value("label");
		this.description = xe.value("description");
		this.instructions = xe.value("instructions");
		// A null definition element means no arguments are known.
		this.definition = xe.element("definition");
	}
	
	/**
	 * Is the named argument present in this service definition?
	 * 
	 * @param name
	 */
	public boolean hasArgument(String name) {
		if (this.definition == null) return false;
		// Looks up the argument by name among the definition's child elements.
		return this.definition.hasNode(name);
	}
}
