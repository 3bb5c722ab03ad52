/*
 * Adapter that turns each XML element given to transform into a SinkTypeArg owned by the stored
 * sink type.
 */
package app.asset;

class ArgParser implements Transformer2 {
	
	final SinkType owner;
	
	ArgParser(SinkType t) {
		this.owner = t;
	}
	
	public SinkTypeArg parseArg(XmlElement xe) {
		return new SinkTypeArg(owner, xe);
	}

  @Override
  public Object transform(Object from) {
    return parseArg((XmlElement)from);
  }
}
