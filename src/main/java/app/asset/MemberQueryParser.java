/*
 * Turns each member query element into a NamedRef2, as AssetFlags does for members/query.
 */
package app.asset;

class MemberQueryParser implements Transformer2 {
	final AssetFlags policy;

	MemberQueryParser(AssetFlags policy) {
		this.policy = policy;
	}

	@Override
	public Object transform(Object arg0) {
		return parseQuery((XmlElement) arg0);
	}

	public NamedRef2 parseQuery(XmlElement e) {
		return new NamedRef2(e);
	}
}
