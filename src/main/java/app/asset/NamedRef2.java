/*
 * Public id, name and text, read from one element's @id, @name and content.
 */
package app.asset;

public class NamedRef2 {
	public long id;
	public String name;
	public String text;

	public NamedRef2(XmlElement e) {
		id = e.selectLong("@id");
		name = e.selectText("@name");
		text = e.getText();
	}
}
