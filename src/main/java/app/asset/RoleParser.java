/*
 * List transformer that turns each role element into its text, for AssetRole's role list.
 */
package app.asset;

class RoleParser implements Transformer2 {
	
	final AssetRole role;
	
	RoleParser(AssetRole role) {
		this.role=role;
	}
	
	public String parseRole(XmlElement xe) {
		return xe.getText();
	}
	
	@Override
	public Object transform(Object value) {
		return parseRole((XmlElement)value);
	}
}
