package app.asset;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * FileArrayCursor provides a cursor view on a set of files in a directory.
 * 
 *
 */
public class FileArrayCursor implements FileSource, Cloneable {

	/**
	 * The set of files.
	 * */
	private File[] files;

	private int position = 0;

	/**
	 * A set of visited nodes
	 */
	private List visited;

	/**
	 * Creates a FileArrayCursor for a given directory.
	 * */
	public FileArrayCursor(File directory) throws IOException {
		// A null listing is turned into an IOException.
		files = FileUtils.listFiles(directory);
		if (files == null) {
			throw new IOException("Could read directory (unspecified I/O error has occurred): "
					+ directory);
		}
		visited = new ArrayList();

		// Always process in a sorted order.
		Arrays.sort(files, 0, files.length, new FileNameComparator(this));

	}

	@Override
	public File fileAt(int p) {
		// p is relative to the cursor; a p that makes the index negative throws
		// ArrayIndexOutOfBoundsException.
		int pos = position + p;
		if (pos < files.length) {
			return files[pos];
		}
		return null;
	}

	/**
	 * Are there more files?
	 * */
	@Override
	public boolean hasNext() {
		for (int i = position; i < files.length; i++) {
			// visited holds boxed array indices, so the int is boxed before contains.
			if (!visited.contains(i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the next unvisited file.
	 * */
	@Override
	public File next() {
		while (position < files.length) {
			// position also advances past visited files, so they are skipped for good.
			File file = files[position++];
			if (!isVisited(file)) {
				return file;
			}
		}
		return null;
	}

	/**
	 * Has this file (and its children) been visited?
	 */
	@Override
	public boolean isVisited(File file) {
		for (int i = 0; i < files.length; i++) {
			if (files[i].equals(file) && visited.contains(i)) {
				return true;
			}
		}
		return false;
	}

	private void markVisitedIndex(int i) {
		if (!this.visited.contains(i)) {
			this.visited.add(i);
		}
	}

	/**
	 * Marks the file (and its children) as being visited.
	 */
	@Override
	public void markVisited(File file) {
		for (int i = 0; i < files.length; i++) {
			if (files[i].equals(file)) {
				// With duplicate files only the first matching index is marked.
				markVisitedIndex(i);
				break;
			}
		}
	}

	/**
	 * Appends a file to the set.
	 */
	@Override
	public void addFile(File file) {
		// The new file goes at the end, unsorted and after the cursor, so next() can still reach
		// it.
		File[] newFiles = new File[files.length + 1];
		newFiles[files.length] = file;
		System.arraycopy(files, 0, newFiles, 0, files.length);
		files = newFiles;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone shares the visited list with this cursor.
		return super.clone();
	}
}
