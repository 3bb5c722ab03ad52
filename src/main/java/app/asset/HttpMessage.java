package app.asset;

import java.util.List;

/**
 * An HTTP message: its first line and its header lines ("Name: value").
 */
public abstract class HttpMessage {

	private final RequestLine requestLine;
	private final List headers;

	/**
	 * @param headers
	 *            The header lines, as strings of the form "Name: value".
	 */
	protected HttpMessage(RequestLine requestLine, List headers) {
		this.requestLine = requestLine;
		this.headers = headers;
	}

	/**
	 * The value of the first header of that name (names compare without case), or null.
	 */
	public String getHeader(String name) {
		if (headers == null || name == null) {
			return null;
		}
		for (Object o : headers) {
			if (o == null) {
				// Null header entries are skipped rather than failing.
				continue;
			}
			String line = o.toString();
			int colon = line.indexOf(':');
			// colon > 0 skips lines with no colon or an empty name. The name is trimmed and
			// compared without case.
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
				return line.substring(colon + 1).trim();
			}
		}
		return null;
	}

	/**
	 * Whether a body without a length runs to the end of the connection: true when the sender
	 * closes the connection after the message.
	 */
	public boolean canStream() {
		String connection = getHeader("Connection");
		// This is a substring test on the lowercased value, so "keep-alive, close" also counts.
		return connection != null && connection.toLowerCase().contains("close");
	}

	@Override
	public String toString() {
		return String.valueOf(requestLine);
	}
}
