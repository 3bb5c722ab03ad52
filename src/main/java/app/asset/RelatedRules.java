/*
 * Holds a name and an untyped list of entries. LoggingConsumeListener reads these entries as
 * RelatedEntry objects.
 */
package app.asset;

import java.util.List;

public class RelatedRules {
	
	private List entries;
	
	private String name;

	public List getEntries() {
		
		return entries;
		
	}

	public String getName() {
		
		return name;
		
	}

}
