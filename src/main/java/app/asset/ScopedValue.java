/*
 * Named text value, read from an element's @name and its text, tagged with a destination scope.
 */
package app.asset;

public class ScopedValue {

    private String name;
	private String value;
	final Destination scope;
	
	public ScopedValue(Destination scope, XmlElement element) {
		this.scope = scope;
		name = element.value("@name");
		value = element.getText();
	}
	
	public String getName() {
		return name;
	}
}
