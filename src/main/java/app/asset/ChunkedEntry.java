package app.asset;

/**
 * The body of an HTTP message sent in chunks; its length is known only at its end.
 */
public class ChunkedEntry extends CountingInputStream {

	/**
	 * The chunked stream is wrapped as it is, because its length is known only once it has been
	 * read to the end.
	 */
	public ChunkedEntry(ChunkedInputStream in) {
		super(in);
	}
}
