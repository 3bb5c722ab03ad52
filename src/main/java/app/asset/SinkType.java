package app.asset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Class that represents sink types as they appear in the server.
 */
public class SinkType {

	//
	// Members
	//
	private String type;
	private String description;
	Collection args;
	
	/**
	 * Construct a sink type based on the information 
	 * returned by the server.
	 */
	public SinkType(XmlElement xe) {
		// The type comes from an attribute, while the description comes from a child element.
		this.type = xe.getString("@type");
		this.description = xe.getString("description");
		this.args = xe.selectList("arg", new ArgParser(this));
	}
	
	//
	// Methods
	//
	
	/**
	 * Return the collection of missing arguments.
	 */
	public Collection missingArgs(Collection passed) {
		// If no arguments are defined then nothing can be missing
		if (CollectionUtils.isNullOrEmpty(args)) 
			return null;
		// If no arguments were passed then we are missing all of them
		if (CollectionUtils.isNullOrEmpty(passed)) 
			return args;
		// The copy is pruned by removing each argument that was passed, and names are compared
		// null-safely.
		Collection missing = new ArrayList(args);
		Iterator i = missing.iterator();
		while (i.hasNext()) {
			SinkTypeArg arg = (SinkTypeArg)i.next();
			Iterator k = passed.iterator();
			while (k.hasNext()) {
				if (Strings.equalsNullSafe(((ScopedValue)k.next()).getName(), arg.getName())) {
					// The break stops at the first match, so duplicate passed names are harmless.
					i.remove();
					break;
				}
			}
		}
		return missing;
	}
}
