/*
 * Transformer that builds a ParserRegistry from each sink element's text, holding a reference to
 * the collector that created it.
 */
package app.asset;

class SinkMapper implements Transformer2 {

    final SinkCollector collector;
	
	SinkMapper(SinkCollector collector) {
		this.collector = collector;
	}
	
    public ParserRegistry toResult(XmlElement result) {
        return new ParserRegistry(result.getText());
    }

    @Override
    public Object transform(Object o) {
        return toResult((XmlElement) o);
    }
	
}
