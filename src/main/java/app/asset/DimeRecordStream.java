/*
 * Exposes one DIME record's payload as an ArchiveEntry stream, delegating reads to the record and
 * reporting its length and remaining bytes.
 */
package app.asset;

import arc.message.DimeRecord;
import arc.network.ExIO;

import java.io.IOException;

class DimeRecordStream extends ArchiveEntry {
	private DimeRecord record = null;

	public DimeRecordStream(DimeRecord dr) {
		record = dr;
	}

	public long remaining() {
		// Once closed, both remaining and length report 0.
		if (record == null)
			return 0;
		return record.getRemaining();
	}

	public long length() {
		if (record == null)
			return 0;
		return record.getLength();
	}

	public void close() throws IOException {
		try {
			if (record != null) {
				// Skips any unread payload so the input is positioned at the next record; closing
				// again does nothing.
				record.skipRecord();
				record = null;
			}
		}
		catch (Throwable th) {
			throw new IOException(th.getMessage());
		}
	}

	public int read() throws IOException {
		return record.read();
	}

	public int read(byte[] b, int off, int len) throws ExIO {
		try {
			return record.read(b, off, len);
		}
		catch (IOException e) {
			// The IOException is rethrown as ExIO carrying only its message.
			throw new ExIO(e.getMessage());
		}
	}
}
