package app.asset;

import java.io.IOException;

/**
 * An output that the server leaves on another node of its cluster: the record holds where to
 * fetch it, not its data.
 */
public class ClusterContentTransfer extends ContentTransfer {

	private final ConnectionSettings node;
	private final long offset;

	/**
	 * @param code
	 *            The record type code.
	 * @param contentType
	 *            The media type of the output.
	 * @param node
	 *            The node that holds the output.
	 * @param offset
	 *            Where the output starts in the data the node holds.
	 * @param length
	 *            The length of the output, or -1.
	 */
	public ClusterContentTransfer(int code, String contentType, ConnectionSettings node, long offset,
			long length) throws IOException {
		// The stream is null because the data stays on the other node; only where to fetch it is
		// kept.
		super(code, contentType, null, length, 1);
		this.node = node;
		// The node and the offset together say where the output lies.
		this.offset = offset;
	}
}
