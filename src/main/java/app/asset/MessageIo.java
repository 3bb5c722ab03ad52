package app.asset;

import arc.archive.ArchiveXmlOutput;
import arc.file.matching.FileSystemCompiler;
import arc.message.DimeRecord;
import arc.mf.client.ServerClient;
import arc.network.ExIO;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.DataFormatException;

/**
 * Sends requests to the server and reads its replies. A request or reply is a DIME message; the
 * first record holds the XML of the request or reply and the others hold inputs or outputs. Over
 * HTTP the message is the body of a POST request and of its reply (content type
 * application/dime); on a plain socket the message is sent as it is.
 */
public class MessageIo {

	/**
	 * The path requests are posted to.
	 */
	static final String PATH = "/service";

	static final String CONTENT_TYPE = "application/dime";

	/**
	 * Largest data length of one DIME chunk.
	 */
	private static final long MAX_CHUNK = 0xFFFFFFFFL;

	/**
	 * Size of the chunks a record of unknown length is cut into.
	 */
	private static final int CHUNK_SIZE = 64 * 1024;

	/**
	 * Posts the request as an HTTP request.
	 * 
	 * @param host
	 *            Name of the server host, for the Host header.
	 * @param port
	 *            Port of the server.
	 * @param encryptionMode
	 *            1 for HTTP, 2 for HTTPS.
	 * @param viaProxy
	 *            Whether the socket leads to an HTTP proxy rather than to the server.
	 * @param proxyUser
	 *            User name for the proxy, or null.
	 * @param proxyPassword
	 *            Password for the proxy, or null.
	 * @param token
	 *            Not sent: the session travels in the XML of the request.
	 * @param socket
	 *            The connection.
	 * @param records
	 *            The request.
	 * @param transfer
	 *            Receives the number of bytes of inputs sent, or null.
	 * @param task
	 *            Stops the sending of inputs once the transfer has finished, or null.
	 */
	public static void sendRequestToHost(String host, int port, int encryptionMode, boolean viaProxy,
			String proxyUser, String proxyPassword, String token, SocketConnection socket,
			ListDimeSource records, Transfer transfer, TaskAdapter task) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected,
			IOException, InterruptedException, DataFormatException {

		// Fails with IllegalArgumentException when there are no records.
		List<ContentTransfer> list = recordsOf(records);
		// A length of -1 selects chunked transfer encoding.
		long length = messageLength(list);

		String target = PATH;
		if (viaProxy && encryptionMode != 2) {
			// A plain proxy needs the whole URI.
			target = "http://" + host + ":" + port + PATH;
		}
		StringBuilder head = new StringBuilder();
		head.append("POST ").append(target).append(" HTTP/1.1\r\n");
		head.append("Host: ").append(host).append(':').append(port).append("\r\n");
		head.append("Content-Type: ").append(CONTENT_TYPE).append("\r\n");
		if (length >= 0) {
			head.append("Content-Length: ").append(length).append("\r\n");
		} else {
			head.append("Transfer-Encoding: chunked\r\n");
		}
		head.append("Connection: keep-alive\r\n");
		// Proxy credentials are sent only in the same case as the absolute URI, and never on
		// HTTPS.
		if (viaProxy && encryptionMode != 2 && proxyUser != null && proxyUser.length() > 0) {
			String credentials = proxyUser + ":" + (proxyPassword == null ? "" : proxyPassword);
			head.append("Proxy-Authorization: Basic ")
					.append(java.util.Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))
					.append("\r\n");
		}
		head.append("\r\n");

		// Write failures become ExIO.
		OutputStream out = new SocketOutput(socket.getOutputStream(0));
		out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));

		if (length >= 0) {
			writeMessage(list, out, socket, transfer, task);
			out.flush();
		} else {
			// Unclosed lets the last HTTP chunk be written without closing the socket.
			ChunkedOutputStream chunked = new ChunkedOutputStream(new Unclosed(out));
			// The buffer makes HTTP chunks of up to 64 KiB instead of one chunk per write.
			OutputStream body = new BufferedOutputStream(chunked, CHUNK_SIZE);
			writeMessage(list, body, socket, transfer, task);
			// This must run before close, or buffered bytes would come after the last chunk.
			body.flush();
			// Writes the last chunk; the socket stays open.
			chunked.close();
			out.flush();
		}
		if (transfer != null) {
			socket.flush();
		}
	}

	/**
	 * Sends the request as a DIME message, without HTTP.
	 */
	public static void sendRequest(SocketConnection socket, ListDimeSource records, TaskAdapter task)
			throws ArchiveXmlOutput.ExInvalidType, FileSystemCompiler.ExTerminated,
			DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected, IOException, InterruptedException,
			DataFormatException {
		OutputStream out = new SocketOutput(socket.getOutputStream(0));
		writeMessage(recordsOf(records), out, socket, null, task);
		out.flush();
	}

	/**
	 * Reads a reply sent as a DIME message, without HTTP.
	 */
	public static DimeSource readReply(InputStream in) {
		return new DimeReader(in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in));
	}

	/**
	 * Reads the head of an HTTP reply and returns its body as a DIME message.
	 * 
	 * @throws ExIO
	 *             The reply could not be read, or is not a successful reply.
	 * @throws SocketTimeoutException
	 *             No reply came within the read timeout of the connection.
	 */
	public static DimeSource readReplyChecked(InputStream in) throws ExIO, SocketTimeoutException {
		try {
			StringBuffer line = new StringBuffer();
			String status;
			int code;
			String version;
			long contentLength;
			boolean chunked;
			boolean close;
			String contentType;
			for (;;) {
				// Blank lines left over from an earlier chunked reply come before the status line.
				do {
					line.setLength(0);
					LineReader.read(in, line, true);
				} while (line.length() == 0);
				status = line.toString();
				// The status line has at least a version and a code; the reason phrase is
				// optional.
				String[] parts = status.trim().split(" +", 3);
				if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
					throw new ExIO("Not an HTTP reply: " + status);
				}
				version = parts[0];
				try {
					code = Integer.parseInt(parts[1]);
				} catch (NumberFormatException e) {
					throw new ExIO("Not an HTTP reply: " + status);
				}

				contentLength = -1;
				chunked = false;
				// HTTP/1.0 closes the connection by default, but a Connection header can override
				// this.
				close = version.equals("HTTP/1.0");
				contentType = null;
				for (;;) {
					line.setLength(0);
					LineReader.read(in, line, true);
					if (line.length() == 0) {
						break;
					}
					String header = line.toString();
					int colon = header.indexOf(':');
					// Lines without a name before a colon are ignored rather than rejected.
					if (colon <= 0) {
						continue;
					}
					String name = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
					String value = header.substring(colon + 1).trim();
					if (name.equals("content-length")) {
						try {
							contentLength = Long.parseLong(value);
						} catch (NumberFormatException e) {
							throw new ExIO("Bad Content-Length in reply: " + value);
						}
					} else if (name.equals("transfer-encoding")) {
						chunked = value.toLowerCase(Locale.ROOT).contains("chunked");
					} else if (name.equals("connection")) {
						String v = value.toLowerCase(Locale.ROOT);
						if (v.contains("close")) {
							close = true;
						} else if (v.contains("keep-alive")) {
							close = false;
						}
					} else if (name.equals("content-type")) {
						contentType = value;
					}
				}
				// An interim reply is followed by the real one.
				if (code >= 100 && code < 200) {
					// Headers are reset for the next reply because the loop sets them again.
					continue;
				}
				break;
			}

			InputStream body;
			// Chunked encoding takes precedence over Content-Length when both are present.
			if (chunked) {
				body = new ChunkedInputStream2(in);
			} else if (contentLength >= 0) {
				body = new BoundedInputStream(in, contentLength);
			} else {
				// The body runs to the end of the connection.
				body = in;
				close = true;
			}

			// Any code other than 200, including other 2xx codes, fails. Up to 2048 bytes of the
			// body are added to the message.
			if (code != 200) {
				String text = readText(body, 2048);
				throw new ExIO("The server replied " + status.trim() + (text.length() == 0 ? "" : ": " + text));
			}
			// The content type is matched by prefix, so parameters after the media type are
			// accepted. A missing header is accepted.
			if (contentType != null && !contentType.toLowerCase(Locale.ROOT).startsWith(CONTENT_TYPE)) {
				String text = readText(body, 2048);
				throw new ExIO("Expected a reply of type " + CONTENT_TYPE + ", found " + contentType
						+ (text.length() == 0 ? "" : ": " + text));
			}

			DimeReader reader = new DimeReader(new DataInputStream(body));
			// Tells the reader whether the connection ends after this reply.
			reader.setLast(close);
			return reader;
		} catch (ExIO e) {
			throw e;
		} catch (SocketTimeoutException e) {
			throw e;
		} catch (IOException e) {
			throw new ExIO(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	/**
	 * Reads at most max bytes of text from the body, for an error message.
	 */
	private static String readText(InputStream body, int max) {
		// Bytes are decoded as UTF-8. A read failure keeps the bytes read so far.
		byte[] b = new byte[max];
		int n = 0;
		try {
			while (n < max) {
				int r = body.read(b, n, max - n);
				if (r == -1) {
					break;
				}
				n += r;
			}
		} catch (IOException e) {
			// Only used for a message.
		}
		return new String(b, 0, n, StandardCharsets.UTF_8).trim();
	}

	private static List<ContentTransfer> recordsOf(ListDimeSource records) {
		List<ContentTransfer> list = new ArrayList<ContentTransfer>(records.size());
		Iterator it = records.iterator();
		while (it.hasNext()) {
			list.add((ContentTransfer) it.next());
		}
		if (list.isEmpty()) {
			throw new IllegalArgumentException("A message needs at least one record");
		}
		return list;
	}

	private static byte[] typeBytes(ContentTransfer ct) {
		String type = ct.getContentType();
		return type == null ? new byte[0] : type.getBytes(StandardCharsets.UTF_8);
	}

	private static long padded(long n) {
		// Rounds up to a multiple of 4, as DIME pads fields. For example, 5 gives 8 and 8 stays 8.
		return (n + 3) & ~3L;
	}

	/**
	 * The length of the whole message, or -1 when the length of a record is not known.
	 */
	private static long messageLength(List<ContentTransfer> list) {
		long total = 0;
		for (ContentTransfer ct : list) {
			long length = ct.getLength();
			// A record longer than one DIME chunk can hold must be chunked, so its size on the
			// wire is not known in advance.
			if (length < 0 || length > MAX_CHUNK) {
				return -1;
			}
			// Each record is a 12-byte header plus padded type plus padded data. For example, an
			// 8-byte type with 5 data bytes gives 12 + 8 + 8 = 28.
			total += 12 + padded(typeBytes(ct).length) + padded(length);
		}
		return total;
	}

	/**
	 * Writes the records as one DIME message. Bytes of the inputs (the records after the first)
	 * are reported to the transfer.
	 */
	private static void writeMessage(List<ContentTransfer> list, OutputStream out, SocketConnection socket,
			Transfer transfer, TaskAdapter task) throws ArchiveXmlOutput.ExInvalidType,
			FileSystemCompiler.ExTerminated, DimeRecord.ExInvalidDIMEFormat, ServerClient.ExNotConnected,
			IOException, InterruptedException, DataFormatException {
		int last = list.size() - 1;
		for (int i = 0; i <= last; i++) {
			ContentTransfer ct = list.get(i);
			// The head and first record are flushed before the socket is handed the transfer for
			// the input records.
			if (i == 1 && transfer != null) {
				out.flush();
				socket.send(transfer, 0, false);
			}
			byte[] type = typeBytes(ct);
			int typeT = ct.getContentType() == null ? DimeRecord.TYPE_NONE : DimeRecord.TYPE_MEDIA_TYPE;
			long length = ct.getLength();
			if (length >= 0 && length <= MAX_CHUNK) {
				writeHeader(out, i == 0, i == last, false, typeT, type, length);
				CountingOutput counter = new CountingOutput(out);
				ct.writeTo(counter, task);
				// A record that writes more or fewer bytes than it declared would corrupt the
				// framing of the message, so it fails.
				if (counter.count != length) {
					throw new IOException("Record " + (i + 1) + " of the request holds " + counter.count
							+ " byte(s), not the " + length + " it declares");
				}
				pad(out, length);
			} else {
				DimeChunker chunker = new DimeChunker(out, i == 0, i == last, typeT, type);
				ct.writeTo(chunker, task);
				chunker.finish();
			}
		}
	}

	private static void writeHeader(OutputStream out, boolean begin, boolean end, boolean chunked, int typeT,
			byte[] type, long length) throws IOException {
		byte[] h = new byte[12];
		// Byte 0 holds the version and the begin, end and chunk flags (0x04, 0x02, 0x01).
		h[0] = (byte) ((DimeRecord.VERSION << 3) | (begin ? 0x04 : 0) | (end ? 0x02 : 0) | (chunked ? 0x01 : 0));
		// The type format goes in the high four bits of byte 1.
		h[1] = (byte) (typeT << 4);
		// OPTIONS_LENGTH and ID_LENGTH stay 0.
		h[6] = (byte) (type.length >>> 8);
		h[7] = (byte) type.length;
		h[8] = (byte) (length >>> 24);
		h[9] = (byte) (length >>> 16);
		h[10] = (byte) (length >>> 8);
		h[11] = (byte) length;
		out.write(h);
		out.write(type);
		pad(out, type.length);
	}

	private static void pad(OutputStream out, long length) throws IOException {
		int n = (int) (padded(length) - length);
		for (int k = 0; k < n; k++) {
			out.write(0);
		}
	}

	/**
	 * Counts the bytes written through it.
	 */
	private static class CountingOutput extends OutputStream {
		private final OutputStream out;
		long count;

		CountingOutput(OutputStream out) {
			this.out = out;
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			count++;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			count += len;
		}

		@Override
		public void flush() throws IOException {
			out.flush();
		}

		@Override
		public void close() {
			// The message goes on after the record.
		}
	}

	/**
	 * Writes the data of a record of unknown length as DIME chunks.
	 */
	private static class DimeChunker extends OutputStream {
		private final OutputStream out;
		private final boolean begin;
		private final boolean end;
		private final int typeT;
		private final byte[] type;
		private final byte[] buffer = new byte[CHUNK_SIZE];
		private int used;
		private boolean first = true;

		DimeChunker(OutputStream out, boolean begin, boolean end, int typeT, byte[] type) {
			this.out = out;
			this.begin = begin;
			this.end = end;
			this.typeT = typeT;
			this.type = type;
		}

		@Override
		public void write(int b) throws IOException {
			// A full buffer is sent only when more data arrives. This keeps the last chunk back
			// for finish(), which must clear the chunk flag.
			if (used == buffer.length) {
				emit(true);
			}
			buffer[used++] = (byte) b;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			while (len > 0) {
				if (used == buffer.length) {
					emit(true);
				}
				int n = Math.min(len, buffer.length - used);
				System.arraycopy(b, off, buffer, used, n);
				used += n;
				off += n;
				len -= n;
			}
		}

		private void emit(boolean more) throws IOException {
			if (first) {
				// Only the first chunk carries the type and the begin flag. Later chunks use
				// TYPE_UNCHANGED with no type.
				writeHeader(out, begin, end && !more, more, typeT, type, used);
				first = false;
			} else {
				writeHeader(out, false, end && !more, more, DimeRecord.TYPE_UNCHANGED, new byte[0], used);
			}
			out.write(buffer, 0, used);
			pad(out, used);
			used = 0;
		}

		/**
		 * Writes the last chunk.
		 */
		void finish() throws IOException {
			// Always writes a closing chunk, which may have no data when nothing was written after
			// the last full buffer.
			emit(false);
		}

		@Override
		public void close() {
			// finish() ends the record.
		}
	}

	/**
	 * Turns failures of the connection into ExIO, so that the request may be sent again on a new
	 * connection.
	 */
	private static class SocketOutput extends OutputStream {
		private final OutputStream out;

		SocketOutput(OutputStream out) {
			this.out = out;
		}

		@Override
		public void write(int b) throws IOException {
			try {
				out.write(b);
			} catch (IOException e) {
				throw failed(e);
			}
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			try {
				out.write(b, off, len);
			} catch (IOException e) {
				throw failed(e);
			}
		}

		@Override
		public void flush() throws IOException {
			try {
				out.flush();
			} catch (IOException e) {
				throw failed(e);
			}
		}

		@Override
		public void close() {
			// The connection stays open for the reply.
		}

		private static IOException failed(IOException e) {
			if (e instanceof ExIO) {
				return e;
			}
			return new ExIO(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	/**
	 * Keeps the stream beneath open when closed.
	 */
	private static class Unclosed extends OutputStream {
		private final OutputStream out;

		Unclosed(OutputStream out) {
			this.out = out;
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
		}

		@Override
		public void flush() throws IOException {
			out.flush();
		}

		@Override
		public void close() throws IOException {
			// Flushes but does not close the stream beneath.
			out.flush();
		}
	}
}
