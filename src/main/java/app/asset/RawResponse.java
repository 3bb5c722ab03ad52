package app.asset;

import java.io.InputStream;

/**
 * The body of a received HTTP message, as read from the connection.
 */
public interface RawResponse {

	InputStream getBodyStream();
}
