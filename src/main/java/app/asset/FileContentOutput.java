package app.asset;

import arc.streams.StreamCopy;

import java.io.File;
import java.io.IOException;

/**
 * Writes the content returned by a service (its output) to a file.
 */
public class FileContentOutput implements ArgumentList {

	private File file;

	public FileContentOutput(File file) {
		this.file = file;
	}

	@Override
	public int minimumOutputs() {
		return 1;
	}

	@Override
	public int maximumOutputs() {
		return 1;
	}

	@Override
	public void setNumberOfOutputs(int p) {
		// a single output needs no count
	}

	@Override
	public void write(ArchiveEntry data, String contentId) throws IOException {
		StreamCopy.copy(data, file);
	}

	/**
	 * The content written to the file, or null before it is written.
	 */
	@Override
	public ArchiveEntry read() {
		// isFile is false for a missing path and for a directory; both give null.
		if (!file.isFile()) {
			return null;
		}
		try {
			return new FileInput(file);
		} catch (IOException e) {
			// A file that cannot be opened also gives null, so callers cannot tell it from one not
			// yet written.
			return null;
		}
	}
}
