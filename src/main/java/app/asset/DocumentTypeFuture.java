package app.asset;

/**
 * Resolves a reference (a metadata document or namespace) and hands the value to a completion
 * callback; the value is null when the reference could not be resolved.
 */
class DocumentTypeFuture {
	private NamedObject reference;

	DocumentTypeFuture(NamedObject reference) {
		this.reference = reference;
	}

	void get(CompletionCallback callback) {
		// Every call resolves again; nothing is kept between calls.
		reference.resolve(new ResolvedValueCallback(callback));
	}
}
