package app.asset;

import java.io.File;

/**
 * FileSource provides a cursor style view on a collection of files.
 **/
public interface FileSource {

	/**
	 * Is there another file to be considered?
	 * */
	public abstract boolean hasNext();

	/**
	 * Relative to current cursor get the file at <code>pos</code>
	 * 
	 * 
	 * */
	public abstract File fileAt(int pos);

	/**
	 * Gets the next un-visited file.
	 * */
	public abstract File next();

	/**
	 * Marks the file (and its children) as being visited.
	 * */
	public abstract void markVisited(File file);

	/**
	 * Adds a new file to this list.
	 */
	public abstract void addFile(File file);

	/**
	 * Has this file been visited?
	 * */
	public abstract boolean isVisited(File file);

	/**
	 * Declared here so callers can copy a cursor through the interface, since Object.clone is
	 * protected.
	 */
	public abstract Object clone() throws CloneNotSupportedException;

}
