package arc.network;

/**
 * The input ended before the expected data had been read.
 */
@SuppressWarnings("serial")
public class ExEOS extends ExIO {

	/**
	 * This is an IOException, so ordinary I/O handlers catch it.
	 */
	public ExEOS() {
		super("Unexpected end of stream");
	}
}
