/*
 * One sink type argument read from XML: name and description come from the element, the data type
 * from its parameter child, falling back to the default string type.
 */
package app.asset;

import arc.mf.dtype.StringType;

/**
 * An argument of a sink type.
 */
public class SinkTypeArg {

	//
	// Members
	//
	private final DataType defaultType;
	private String name;
	private String description;
	private DataType argType;
	final SinkType owner;
	
	//
	// Constructor
	//
	public SinkTypeArg(SinkType owner, XmlElement xe) {
		this.owner = owner;
		// Assigned before parseType runs, since parseType returns it as the fallback.
		this.defaultType = StringType.DEFAULT;
		this.name = xe.getString("@name");
		this.description = xe.getString("description");
		this.argType = parseType(xe.getChild("parameter"));
	}
	
	//
	// Accessors
	//
	
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public DataType getType() {
		return argType;
	}
	
	//
	// Methods
	//
	
	private DataType parseType(XmlElement xe) {
		if (xe==null) return defaultType;
		String type = xe.getString("@type");
		if (Strings.isBlank(type)) return defaultType;
		// The type is lowercased before lookup, so "Integer" is checked as "integer"; an
		// unregistered name also falls back to the default.
		type = type.toLowerCase();
		if (!DataTypeRegistry.isRegistered(type)) return defaultType;
		return DataTypeRegistry.create(type,xe);
	}
}
