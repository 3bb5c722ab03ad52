/*
 * Reads the body of a chunked stream, where each chunk is a hexadecimal size line followed by that
 * many bytes, ending at a size of zero. Both read methods call readChunkHeader first and again
 * whenever the current chunk runs out. chunkRemaining is the only position state, and finished
 * stays set once the zero chunk is seen.
 */
package app.asset;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class ChunkedInputStream2 extends InputStream {
	private InputStream source;

	private StringBuffer lineBuffer;

	private long chunkRemaining;

	private boolean finished;

	public ChunkedInputStream2(InputStream is) {
		this.source = is;
		this.chunkRemaining = 0L;
		this.lineBuffer = new StringBuffer();
		this.finished = false;
	}

	@Override
	public int read() throws IOException {
		readChunkHeader();

		if (this.finished) {
			return -1;
		}

		int nBytes = this.source.read();
		if (nBytes == -1) {
			return -1;
		}

		chunkRemaining--;
		// Reading the next header straight away means a stream that ends with a zero chunk returns
		// -1 on the very next call.
		if (chunkRemaining == 0L) {
			readChunkHeader();
		}

		return nBytes;
	}

	@Override
	public int read(byte[] data, int offset, int length) throws IOException {
		readChunkHeader();
		if (this.finished) {
			return -1;
		}

		int totalRead = -1;
		// Keeps reading across chunk boundaries until the whole requested length is filled or the
		// zero chunk ends the stream.
		while (length > 0) {
			int chunksize = length;
			if (chunksize > chunkRemaining) {
				chunksize = (int) chunkRemaining;
			}

			int count = this.source.read(data, offset, chunksize);
			if (count == -1) {
				throw new EOFException("Unexpected end of chunked stream");
			}

			if (count > 0) {
				if (totalRead == -1) {
					totalRead = count;
				} else {
					totalRead += count;
				}

				offset += count;
				length -= count;

				chunkRemaining -= count;
				if (chunkRemaining == 0L) {
					readChunkHeader();
					if (this.finished) {
						return totalRead;
					}
				}
			}
		}

		return totalRead;
	}

	private void readChunkHeader() throws IOException {
		try {
			if (this.finished) {
				return;
			}

			if (this.chunkRemaining != 0L) {
				return;
			}

			// skip empty lines until the next chunk size line
			String chunkHeader = null;
			// readLine returns null for an empty line, so the CRLF after each chunk's data is
			// skipped here.
			while (true) {
				chunkHeader = readLine(this.source);
				if (chunkHeader != null) {
					break;
				}
			}

			int chunkDelimiter = chunkHeader.indexOf(' ');

			String lengthString = null;
			if (chunkDelimiter == -1) {
				lengthString = chunkHeader;
			} else {
				lengthString = chunkHeader.substring(0, chunkDelimiter);
			}

			// Only the hex digits before any space count: the header "1a ext" gives 26 bytes,
			// while "0" sets finished.
			this.chunkRemaining = Long.parseLong(lengthString, 16);
			if (this.chunkRemaining == 0L) {
				this.finished = true;
			}
		} catch (Throwable t) {
			// Parse errors and read failures both surface as one IOException with the cause
			// attached.
			throw new IOException("Failed with chunked input stream", t);
		}
	}

	private String readLine(InputStream input) throws IOException {
		lineBuffer.setLength(0);
		LineReader.read(input, this.lineBuffer, true);

		String string = lineBuffer.toString();
		if (string.length() == 0) {
			return null;
		}

		return string;
	}
}
