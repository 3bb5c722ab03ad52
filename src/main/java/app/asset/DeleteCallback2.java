package app.asset;

import java.io.File;

/**
 * Told of each file or directory that a tree deletion removes or fails to remove.
 */
public interface DeleteCallback2 {

	/**
	 * The file was deleted; length is its length before deletion.
	 */
	void onDeleted(File file, long length);

	/**
	 * Called instead of onDeleted when the file or directory could not be removed.
	 */
	void onDeleteFailed(File file);
}
