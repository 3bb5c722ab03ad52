package arc.streams;

import app.asset.ArchiveSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * Copies bytes from an input stream to an output stream or a file. None of the methods close the
 * input; only the file variant closes the output it opens.
 */
public class StreamCopy {

	private static final int BUFFER_SIZE = 64 * 1024;

	/**
	 * Copies until the end of the input and returns the number of bytes copied.
	 */
	public static long copy(InputStream in, OutputStream out) throws IOException {
		return copy(in, out, -1L);
	}

	/**
	 * Copies at most max bytes, stopping earlier at the end of the input. A negative max copies
	 * to the end of the input. Returns the number of bytes copied.
	 */
	public static long copy(InputStream in, OutputStream out, long max) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		long count = 0;
		// A max of 0 copies nothing and never reads.
		while (max < 0 || count < max) {
			int len = buffer.length;
			// The last read is shrunk so no more than max bytes are taken. For example, max 100000
			// after 65536 copied reads at most 34464 more.
			if (max >= 0 && max - count < len) {
				len = (int) (max - count);
			}
			int read = in.read(buffer, 0, len);
			if (read < 0) {
				break;
			}
			out.write(buffer, 0, read);
			count += read;
		}
		return count;
	}

	/**
	 * Copies until the end of the input. The source is asked between blocks whether it is done; a
	 * source that reports done before the input ends stops the copy with an
	 * InterruptedIOException. A null source never stops the copy.
	 */
	public static long copy(InputStream in, OutputStream out, ArchiveSource source) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		long count = 0;
		int read;
		while ((read = in.read(buffer)) >= 0) {
			out.write(buffer, 0, read);
			count += read;
			// This is checked after each block is written, so everything read so far is already in
			// out.
			if (source != null && source.isDone()) {
				// Done only counts as early when input remains. available() may report 0 for data
				// still there, so a one-byte read decides it.
				if (in.available() > 0 || in.read() >= 0) {
					InterruptedIOException e = new InterruptedIOException("Copy stopped after " + count + " byte(s): the source is done");
					// bytesTransferred is an int, so counts above Integer.MAX_VALUE are clamped.
					e.bytesTransferred = (int) Math.min(count, Integer.MAX_VALUE);
					throw e;
				}
				break;
			}
		}
		return count;
	}

	/**
	 * Copies the input into the file, replacing its content, and closes the file.
	 */
	public static long copy(InputStream in, File file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			return copy(in, out);
		} finally {
			// The file is closed even when the copy throws.
			out.close();
		}
	}
}
