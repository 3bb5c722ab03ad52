package app.asset;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Counts the bytes of a stream by reading through it.
 */
public class StreamSkipper {

	/**
	 * Reads up to max bytes and returns how many there were; the count is less than max only when
	 * the stream ends first. Bytes are read rather than skipped, because a file stream may skip
	 * past its end.
	 */
	public static long count(FileInputStream in, long max) throws IOException {
		byte[] buffer = new byte[64 * 1024];
		long count = 0;
		while (count < max) {
			// This never asks for more than remains, so the count stops exactly at max. For
			// example, max 100000 reads 65536, then 34464.
			int len = (int) Math.min(buffer.length, max - count);
			int read = in.read(buffer, 0, len);
			if (read < 0) {
				break;
			}
			count += read;
		}
		return count;
	}
}
