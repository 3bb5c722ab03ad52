/*
 * Writes a message to a ServerSession, with a separate hook that receives that session once the
 * message is written.
 */
package app.asset;

import java.io.IOException;

public interface MessageWriter {
	
	void writeTo(final ServerSession session) throws IOException;
	
	void onWritten(final ServerSession session);
}
