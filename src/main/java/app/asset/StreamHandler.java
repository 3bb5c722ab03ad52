package app.asset;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Used by the client to handle a socket.
 */
public interface StreamHandler {

	/**
	 * Called with the streams of the connection.
	 * 
	 * @param out
	 *            The socket's output stream.
	 * @param in
	 *            The socket's input stream.
	 */
	public void transfer(OutputStream out, InputStream in);
}
