/*
 * Turns each service element into a Service from its name attribute, label, description and boxed
 * access attribute.
 */
package app.asset;

class ServiceParser2 implements Transformer2 {

	final AssetData asset;

	ServiceParser2(AssetData asset) {
		this.asset = asset;
	}

	@Override
	public Object transform(Object object) {
		return parseService((XmlElement) object);
	}

	public Service parseService(XmlElement e) {
		return new Service(e.selectText("@name"), e.selectText("label"), e
				.selectText("description"), Boolean.valueOf(e
				.selectBoolean("@access")));
	}
}
