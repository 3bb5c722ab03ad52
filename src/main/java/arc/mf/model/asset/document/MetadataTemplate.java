/*
 * Defines a Requirement enum whose case-insensitive lookup returns null when nothing matches.
 */
package arc.mf.model.asset.document;

public class MetadataTemplate {

	public static enum Requirement {
		
		OPTIONAL,
		MANDATORY,
		;
	
		public static Requirement requirement(String requirement) {
			for(Requirement r : values()) {
				if (r.name().equalsIgnoreCase(requirement)) {
					return r;
				}
			}
			return null;
		}
	}

}
