package app.asset;

import java.io.IOException;

/**
 * Reads the answer of an HTTP proxy to a CONNECT request.
 */
public class ProxyResponseReader {

	/**
	 * Reads the status line and the header lines up to the blank line that ends them.
	 * 
	 * @throws IOException
	 *             The proxy did not answer, or refused the tunnel (a status other than 2xx).
	 */
	public static void read(LineReader reader) throws IOException {
		String status = reader.readLine();
		if (status == null) {
			throw new IOException("The proxy closed the connection without an answer");
		}
		// "HTTP/1.1 200 Connection established"
		String[] parts = status.trim().split(" +", 3);
		int code;
		try {
			// A missing or non-numeric code becomes -1, which is rejected below.
			code = parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
		} catch (NumberFormatException e) {
			code = -1;
		}
		if (!parts[0].startsWith("HTTP/") || code == -1) {
			throw new IOException("Not an HTTP answer from the proxy: " + status);
		}
		// The headers are read and dropped; stopping at the blank line leaves the stream at the
		// tunnel's first byte.
		for (;;) {
			String header = reader.readLine();
			if (header == null) {
				throw new IOException("The proxy closed the connection during its answer");
			}
			if (header.length() == 0) {
				break;
			}
		}
		// Any 2xx status opens the tunnel, not only 200.
		if (code < 200 || code > 299) {
			throw new IOException("The proxy refused the connection: " + status);
		}
	}
}
