package app.asset;

/**
 * Reads a recent login from its "server" element.
 */
class EntryWrapper implements Transformer2 {

	final LoginPanel owner;

	EntryWrapper(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public Object transform(Object object) {
		// Every call builds a new ServerConfig from the element.
		return new ServerConfig((XmlElement) object);
	}
}
