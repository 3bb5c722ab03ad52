/*
 * Maps each type element in a type.list reply to an Option whose value is the element's text, for
 * the collection type dictionary.
 */
package app.asset;

class TypeEntryMapper implements Transformer2 {
	final CollectionTypeListCallback owner;

	TypeEntryMapper(CollectionTypeListCallback owner) {
		this.owner = owner;
	}

	public Option map(XmlElement source) {
		String text;

		text = source.getText();
		return new Option(text);
	}

	@Override
	public Object transform(Object o) {
		return map((XmlElement) o);
	}
}
