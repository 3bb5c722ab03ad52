package app.asset;

/**
 * Supports a type of equality explicitly defined on the 'name'. <p>
 * 
 * Objects are compared on name, always, rather than any other state.
 */
public class NamedKey {

	
	private String name;
	private String alias;
	/** Name for display */
	private String displayName;
   
	
	/** Returns the display name of this instance. */ 
	@Override
	public String toString() {

		return displayName;
	}
	
	/** Accessor return the internal 'name' (identity). */ 
	public String getName() {
		
		return this.name;
	}

	/** Accessor return the alias for this object. */ 
	public String getAlias() {
		
		return this.alias;
	}

	/** 
	 * Two objects are equal if their <i>name</i> values are equal (or both null).
	 * A string is compared with the name. <p>
	 * 
	 * The alias is not part of the equality operation.
	 */
	@Override
	public boolean equals(Object co) {
		
		// if we are to compare with a string, do so
		if (co == null) {
			// Null equals a key whose name is null.
			return name == null;
			
		} else if (co instanceof String) {
			// A String is compared with the name, but String.equals will not return true in
			// reverse, so the relation is asymmetric.
			String other = (String)co;
			
			return Strings.equalsNullSafe(name, other);
		}
		
		// Any other type makes this cast throw ClassCastException instead of returning false.
		NamedKey other = (NamedKey)co;
		return Strings.equalsNullSafe(name, other.getName());
	}

	/** Hash code based on the <i>name</i> only, consistent with equals. */
	@Override
	public int hashCode() {
		
		return name == null ? 0 : name.hashCode();
	}

}
