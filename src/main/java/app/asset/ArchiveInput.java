package app.asset;

import java.io.InputStream;

/**
 * The bytes of an archive to be read (see ArchiveRegistry.openStream).
 */
public class ArchiveInput {

	private InputStream stream;

	public ArchiveInput(InputStream stream) {
		// Held as given; this class neither reads nor closes the stream.
		this.stream = stream;
	}

	public InputStream getStream() {
		return stream;
	}
}
