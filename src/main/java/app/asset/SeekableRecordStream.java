package app.asset;

import java.io.IOException;

/**
 * Base of content streams that can move to any position: subclasses supply seek, tell, read and
 * remaining.
 */
public abstract class SeekableRecordStream extends ArchiveEntry {

	public SeekableRecordStream() {
		super();
	}

	@Override
	public boolean isSeekable() {
		// Always true; callers may use seek and tell, which subclasses must implement.
		return true;
	}

	@Override
	public abstract long seek(long pos) throws IOException;

	@Override
	public abstract long tell();
}
