package app.asset;

import java.io.File;
import java.util.Comparator;

/**
 * FileNameComparator is used to sort a set of files by their name.
 * 
 *
 */
class FileNameComparator implements Comparator {

	FileNameComparator(FileArrayCursor cursor) {
		this.cursor = cursor;
	}

	public int compareNames(File fp1, File fp2) {
		// String.compareTo is case-sensitive and compares UTF-16 code units, so "B" sorts before
		// "a".
		return fp1.getName().compareTo(fp2.getName());
	}

	/**
	 * Compare these two files by their name.
	 * */
	@Override
	public int compare(Object o1, Object o2) {
		File fp1 = (File) o1;
		File fp2 = (File) o2;
		return compareNames(fp1, fp2);
	}
	/**
	 * The containing cursor.
	 */
	final FileArrayCursor cursor;
}
