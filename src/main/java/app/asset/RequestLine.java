package app.asset;

/**
 * The first line of an HTTP request: method, target and protocol version.
 */
public class RequestLine {

	private final String method;
	private final String target;
	private final String version;

	public RequestLine(String method, String target, String version) {
		this.method = method;
		this.target = target;
		this.version = version;
	}

	@Override
	public String toString() {
		// Single spaces between the parts, e.g. "CONNECT host:443 HTTP/1.1".
		return method + " " + target + " " + version;
	}
}
