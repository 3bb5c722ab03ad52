/*
 * Turns each alternate-id element into an AlternateId from its type attribute and text, for
 * AssetData's constructor.
 */
package app.asset;

class AlternateIdParser implements Transformer2 {

	final AssetData asset;

	AlternateIdParser(AssetData asset) {
		this.asset = asset;
	}

	@Override
	public Object transform(Object object) {
		return parseAlternateId((XmlElement) object);
	}

	public AlternateId parseAlternateId(XmlElement e) {
		return new AlternateId(e.selectText("@type"), e.getText());
	}
}
