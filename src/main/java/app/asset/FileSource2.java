package app.asset;

import java.io.File;
import java.util.List;

/**
 * FileSource2 provides a fixed view on a set of files.
 * 
 *
 */
public class FileSource2 implements FileSource, Cloneable {

	/**
	 * The set of files.
	 * */
	private List files;

	/**
	 * The current position within the set.
	 */
	private int position = 0;

	/**
	 * Creates a FileSource2 from the given collection of files.
	 * */
	public FileSource2(List files) {
		super();
		// The list is kept by reference; a null list behaves as empty.
		this.files = files;
	}

	/**
	 * Are there more files?
	 * */
	@Override
	public boolean hasNext() {
		if (this.files == null) {
			return false;
		}
		if (this.position >= this.files.size()) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the next file.
	 * */
	@Override
	public File next() {
		if (this.files == null) {
			return null;
		}
		if (this.position >= this.files.size()) {
			return null;
		}
		// Post-increment moves the cursor past the returned file.
		return (File) this.files.get(this.position++);
	}

	/**
	 * Relative to current cursor get the file at <code>pos</code>
	 * */
	@Override
	public File fileAt(int pos) {
		if (this.files == null) {
			return null;
		}
		// A pos that makes the index negative throws IndexOutOfBoundsException.
		int p = this.position + pos;
		if (p >= this.files.size()) {
			return null;
		}
		return (File) this.files.get(p);
	}

	/**
	 * Marks the file (and its children) as being visited. Ignored.
	 * */
	@Override
	public void markVisited(File file) {
		// Do nothing
	}

	/**
	 * Adds a file to the set. Ignored.
	 */
	@Override
	public void addFile(File file) {
		// Do nothing
	}

	/**
	 * Has this file been visited? Always false.
	 * */
	@Override
	public boolean isVisited(File file) {
		// Visiting is not tracked, so next() returns each file once, in list order.
		return false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares the list but advances its own position.
		return super.clone();
	}

}
