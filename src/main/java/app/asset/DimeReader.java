package app.asset;

import arc.message.DimeRecord;
import arc.network.ExIO;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Utility class for parsing DIME.
 */
public class DimeReader implements DimeSource {
	// fields
	private boolean first = true;
	private DimeRecord current = null;
	private Vector attachments = null;
	private int attachmentIndex = 0;
	/**
	 * Starts at -1 and is only ever decremented, so it is not a count of records left.
	 */
	private int remaining = -1;
	private boolean skipping = false;
	private Transfer transfer = null;
	private boolean last = false;

	/**
	 * Create a new DIME reader for the specified stream.
	 * 
	 * @param input the InputStream to create the DIME reader from.
	 */
	public DimeReader(DataInputStream input) {
		this.input = input;
	}

	/**
	 * Before the first read this returns true without touching the stream. Afterwards it stops at
	 * the record flagged as message end.
	 */
	public boolean hasMore() {
		if (input == null)
			return false;
		if (first)
			return true;
		if (current == null)
			return false;
		if (current.isMessageEnd())
			return false;
		return true;
	}

	public ContentTransfer next() throws arc.message.DimeRecord.ExInvalidDIMEFormat,
			IOException {
		if (!hasMore())
			return null;

		try {
			current = new DimeRecord(input);
		}
		catch (IOException e) {
			// Clearing first makes hasMore fall back to current, which is still null after a
			// failed first read, so iteration stops.
			first = false;
			throw new ExIO(e.getMessage());
		}

		// The first record must carry the first-record flag, or the stream is rejected.
		if (first) {
			if (!current.isFirstRecord())
				throw new arc.message.DimeRecord.ExInvalidDIMEFormat(
						"Expected beginning of DIME record.");
			first = false;
		}

		ContentTransfer ct = null;
		int type = current.getTypeT();
		String mediaType = current.getType();

		// Types 0 and 3 are rejected. Type 4 becomes type 1 with an octet-stream media type. Any
		// other value passes through unchanged.
		switch (type) {
		case 3:
			throw new arc.message.DimeRecord.ExInvalidDIMEFormat(
					"Payloads of unknown type not supported.");
		case 1:
			type = 1;
			break;
		case 2:
			type = 2;
			break;
		case 0:
			throw new arc.message.DimeRecord.ExInvalidDIMEFormat(
					"The first chunk of a record cannot be of type UNCHANGED.");
		case 4:
			type = 1;
			mediaType = "application/octet-stream";
			break;
		}

		ArchiveEntry cis = new DimeRecordStream(current);
		if (transfer != null)
			cis = new ProgressInputStream(transfer, cis, true);
		ct = new ContentTransfer(type, mediaType, cis);

		if (attachments != null) {
			Object o = attachments.get(attachmentIndex++);
			ct.setAttachment(o);
			if (attachmentIndex == attachments.size())
				attachments = null;
		}

		remaining--;
		return ct;
	}

	public void skipAll() throws arc.message.DimeRecord.ExInvalidDIMEFormat, IOException {
		if (current != null) {
			current.skipRecord();
			while (!current.isMessageEnd())
				next().drain();
			current = null;
		}
		while (hasMore())
			next().drain();
	}

	public int remaining() {
		return remaining;
	}

	/**
	 * 0 once the record that ends the message has been read; otherwise more records follow but
	 * their number is not known.
	 */
	public int getCount() {
		return hasMore() ? Integer.MAX_VALUE : 0;
	}

	/**
	 * True when the sender closes the connection after this message.
	 */
	public boolean isLast() {
		return last;
	}

	/**
	 * Records whether the sender closes the connection after this message.
	 */
	public void setLast(boolean last) {
		this.last = last;
	}

	public void setSkipping(boolean skipping) {
		this.skipping = skipping;
	}

	public boolean isSkipping() {
		return skipping;
	}

	/**
	 * Input stream being parsed.
	 */
	private DataInputStream input = null;
}
