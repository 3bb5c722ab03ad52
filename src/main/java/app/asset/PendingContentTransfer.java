package app.asset;

import arc.message.DimeRecord;

import java.io.IOException;

/**
 * A record of a reply that has not been read yet: it is taken from the reply when its data is
 * first asked for.
 */
public class PendingContentTransfer extends ContentTransfer {

	private final DimeSource source;
	private final String kind;
	private ContentTransfer record;

	/**
	 * @param source
	 *            The reply the record comes from.
	 * @param contentType
	 *            The media type given by the reply, or null to take the record's own.
	 * @param length
	 *            The length given by the reply, or -1.
	 * @param kind
	 *            The kind of attachment given by the reply, or null.
	 */
	public PendingContentTransfer(DimeSource source, String contentType, long length, String kind)
			throws IOException {
		// The record is not read here; only the reply's own type and length are kept until
		// record() runs.
		super(1, contentType, null, length, 1);
		this.source = source;
		this.kind = kind;
	}

	/**
	 * Takes the record from the reply, once.
	 */
	private synchronized ContentTransfer record() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		// Synchronized so that two callers asking for data do not each take a different record
		// from the reply.
		if (record == null) {
			record = source.next();
			// No record left means the reply held fewer records than there were outputs.
			if (record == null) {
				throw new IOException("The reply ended before all of its outputs");
			}
		}
		return record;
	}

	@Override
	public String getContentType() {
		String type = super.getContentType();
		// Before the record is taken, a missing type stays null; asking for the type never takes
		// the record.
		if (type == null && record != null) {
			return record.getContentType();
		}
		return type;
	}

	@Override
	public long getLength() {
		long length = super.getLength();
		// Likewise, a length of -1 stays -1 until the record has been taken.
		if (length == -1 && record != null) {
			return record.getLength();
		}
		return length;
	}

	@Override
	public ArchiveEntry getStream() throws DimeRecord.ExInvalidDIMEFormat, IOException {
		return record().getStream();
	}

	@Override
	public boolean closeAfterDrain(long timeout) throws IOException {
		return record().closeAfterDrain(timeout);
	}
}
