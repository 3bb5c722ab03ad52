package app.asset;

/**
 * The label of a recent login in the server list: its server address.
 */
class EntryLabelExtractor implements Transformer2 {

	final LoginPanel owner;

	EntryLabelExtractor(LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public Object transform(Object object) {
		// Throws ClassCastException for anything that is not a ServerConfig.
		return ((ServerConfig) object).address;
	}
}
