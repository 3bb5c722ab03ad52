/*
 * Wraps a connected Socket as a SocketConnection with buffered streams. Reads go through a
 * BufferedInputStream. Writes made through getOutputStream pass a BufferedOutputStream into a
 * TransferOutputStream on the socket's output, while send and flush hand transfers straight to
 * that TransferOutputStream. The timeout and buffer-size setters forward to the underlying socket.
 */
package app.asset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class BufferedSocketConnection implements SocketConnection {
	private InetAddress address;
	private Socket socket;
	private InputStream input;
	private TransferOutputStream sendStream;
	private OutputStream output;
	private Thread ioThread;

	public BufferedSocketConnection(Socket socket, InetAddress address, int timeout)
			throws IOException {
		this.socket = socket;
		this.address = address;

		this.input = new BufferedInputStream(this.socket.getInputStream());

		this.sendStream = new TransferOutputStream(this.socket.getOutputStream());

		// Buffering sits above the TransferOutputStream, so bytes written via getOutputStream
		// reach it only when the buffer fills or is flushed.
		this.output = new BufferedOutputStream(this.sendStream);
	}

	public InputStream getInputStream() {
		return this.input;
	}

	public InetAddress getAddress() {
		return this.address;
	}

	public OutputStream getOutputStream(long streamId) {
		// Every stream id gets the same buffered stream.
		return this.output;
	}

	public void send(Transfer transfer, long start, boolean reversible) {
		this.sendStream.send(transfer, start, reversible);
	}

	public void flush() {
		this.sendStream.flushTransfers();
	}

	public synchronized void close() throws IOException {
		// A second close returns at once, because the first one sets the socket to null.
		if (this.socket != null) {
			this.socket.close();
			this.socket = null;
		}
		else {
			return;
		}
		if (this.ioThread != null) {
			this.ioThread.interrupt();
	}
	}
	public int setSoTimeout(int timeout) throws SocketException {
		int currentTimeout = this.socket.getSoTimeout();
		this.socket.setSoTimeout(timeout);
		// Returns the timeout in force before the change.
		return currentTimeout;
	}

	public int setSendBufferSize(int newSize) throws SocketException {
		this.socket.setSendBufferSize(newSize);
		// Returns the size the socket reports after the request, which can differ from newSize.
		return this.socket.getSendBufferSize();
	}

	public int setReceiveBufferSize(int newSize) throws SocketException {
		this.socket.setReceiveBufferSize(newSize);
		return this.socket.getReceiveBufferSize();
	}

}
