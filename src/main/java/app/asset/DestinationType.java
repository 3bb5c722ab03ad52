/*
 * Reference to a sink type by sink name: resolving it calls sink.type.describe with the name
 * argument and parses the reply's sink element into a SinkType.
 */
package app.asset;

public class DestinationType extends NamedObject {

	private String sinkName;
	
	public DestinationType(String sinkName) {
		super();
		this.sinkName = sinkName;
	}

	@Override
	protected void buildArgs(ArgWriter w) {
	  w.add("name", sinkName);
	}

	@Override
	protected String describeService() {
		return "sink.type.describe";
	}

	@Override
	protected SinkType parseResult(XmlElement xe) {
		return new SinkType(xe.getChild("sink"));
	}

	@Override
	public String typeName() {
		return "SINKTYPE";
	}

	@Override
	public String identity() {
		return sinkName;
	}
}
