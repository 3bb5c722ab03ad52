/*
 * Reference to a sink by name: resolving it calls sink.describe with the name argument and builds
 * a Destination from the reply's sink element.
 */
package app.asset;

public class ParserRegistry extends NamedObject {
	
	public static final Service SINK_LIST = new Service("sink.list");
	
	private String sinkName;
	
	public ParserRegistry(String sinkName) {
		super();
		this.sinkName = sinkName;
	}

	@Override
	protected void buildArgs(ArgWriter w) {
	  w.add("name", sinkName);
	}

	@Override
	protected String describeService() {
		return "sink.describe";
	}

	@Override
	protected Destination parseResult(XmlElement xe) {
		return new Destination(xe.getChild("sink"));
	}

	@Override
	public String typeName() {
		return "SINK";
	}

	@Override
	public String identity() {
		return sinkName;
	}

  /**
   * Returns the sink name directly, the same value identity gives, and toString uses it too.
   */
  public String getName() {
    return sinkName;
  }

  @Override
  public String toString() {
    return getName();
  }
}
