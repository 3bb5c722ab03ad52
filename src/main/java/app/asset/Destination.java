package app.asset;

import java.util.Collection;

/**
 * Represents a destination specification for a service.
 * 
 * <pre>
 *   <service name="...">
 *      <destination>
 *          <type>...</type>
 *          <arg name=".."></arg>
 *          ...
 *      </destination>
 *   </service>
 * </pre>
 *  
 */
public class Destination {

	/**
	 * An optional name.
	 */
	private String name;
	
	/**
	 * The type of the destination.
	 */
	private DestinationType destinationType;
	
	/**
	 * A list of arguments that describe how to finish off the specification of this destination.
	 */
	private Collection destinationArgs; // Collection<ScopedValue>
	
	/**
	 * The name comes from the element's name attribute; the type and arguments come from its
	 * destination child.
	 */
	public Destination(XmlElement destinationElement) {
		this.name = destinationElement.value("@name");
		String destinationType = destinationElement.value("destination/type");
		// A missing type leaves destinationType null instead of building an empty one.
		if(destinationType != null) {
			this.destinationType = new DestinationType(destinationType);
		}
		
		// Destination Args
		this.destinationArgs = destinationElement.selectList("destination/arg", new DestinationArgParser(this));
	}
	
	/**
	 * An optional name.
	 * @return the name, or null if not set
	 */
	public String getName() {
		return name;
	}

	/**
	 * The type of the destination.
	 * @return the destination type, or null if not set
	 */
	public DestinationType getDestinationType() {
		return destinationType;
	}
	
	/**
	 * A list of arguments that describe how to finish off the specification of this destination.
	 * @return the destination arguments
	 */
	public Collection getDestinationArgs() {
		return this.destinationArgs;
	}

	/**
	 * Creates a parser that collects into a SinkCollector.
	 */
	public static Future newParser() {
		return ParserRegistry.SINK_LIST.newCall(new SinkCollector());
	}
}
