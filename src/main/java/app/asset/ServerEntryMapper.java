/*
 * Turns each provider XML element passed to selectList into a ServerEntry.
 */
package app.asset;

class ServerEntryMapper implements Transformer2 {

	public ServerEntry toServerEntry(XmlElement e) {
		return new ServerEntry(e);
	}

	@Override
	public Object transform(Object o) {
		return toServerEntry((XmlElement) o);
	}

}
