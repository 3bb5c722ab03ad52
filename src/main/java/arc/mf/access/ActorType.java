package arc.mf.access;

/**
 * Enumeration of access control actor types.  Each value is associated with the string that identifies the type of actor.
 */
public enum ActorType {
	/** A user actor type. */
	USER("user"),
	/** A role actor type. */
	ROLE("role"),
	/** A domain actor type. */
	DOMAIN("domain"),
	/** A view actor type. */
	VIEW("view"),
	/** A service plugin actor type. */
	PLUGIN_SERVICE("plugin:service"),
	/** A servlet plugin actor type. */
	PLUGIN_SERVLET("plugin:servlet");
	
	/**
	 * Fixed at construction; it is the text that type() returns and that getByTypeName() matches
	 * against.
	 */
	private String typeName;

	private ActorType(String s) {
		typeName = s;
	}

	/**
	 * Obtain the string representation of this actor type.
	 * 
	 * @return	A string representation of this actor type.
	 */
	public String type() {
		return typeName;
	}

	/**
	 * Find the enumeration entry for given type name.
	 * 
	 * @param sType	The name of the type.
	 * @return		The enumeration entry; may be null.
	 */
	public static ActorType getByTypeName(String sType) {
		// Matching ignores case, so "Role" finds ROLE. An unknown name or null gives null, because
		// equalsIgnoreCase(null) is false.
		ActorType[] list = values();
		for (ActorType type : list) {
			if (type.type().equalsIgnoreCase(sType)) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Obtain the default value of this type.
	 * 
	 * @return By default the USER type is returned.
	 */
	public static ActorType defaultValue() {
		return USER;
	}
}
