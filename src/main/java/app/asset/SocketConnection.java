/*
 * Connection over a socket that offers input and output streams, transfer sending with an explicit
 * flush, socket tuning setters and close. In BufferedSocketConnection the buffer-size setters
 * return the size the socket reports after the change, and setSoTimeout returns the previous
 * timeout.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;

public interface SocketConnection {
	public abstract InetAddress getAddress();

	public abstract int setSendBufferSize(int paramInt) throws SocketException;

	public abstract int setReceiveBufferSize(int paramInt) throws SocketException;

	public abstract InputStream getInputStream();

	public abstract OutputStream getOutputStream(long paramLong);

	public abstract void send(Transfer paramTransfer, long paramLong, boolean paramBoolean);

	public abstract void flush();

	public abstract void close() throws IOException;

	public abstract int setSoTimeout(int paramInt) throws SocketException;
}
