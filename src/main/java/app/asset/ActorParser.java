/*
 * Turns each actor XML element into an ActorDescribeCall built from its id attribute (-1 when
 * absent), its type attribute and its text, for use as a list transformer.
 */
package app.asset;

class ActorParser implements Transformer2 {
	
	final CollectionSpec owner;
	
	ActorParser(CollectionSpec owner) {
		this.owner=owner;
	}
	
	public ActorDescribeCall parseActor(XmlElement xe) {
		return new ActorDescribeCall(
			xe.selectLong("@id",-1L),
			xe.selectText("@type"),
			xe.getText());
	}
	
	@Override
	public Object transform(Object value) {
		return parseActor((XmlElement)value);
	}
}
