package app.asset;

/**
 * CompileListener listens to the file system compiler.
 * 
 *
 */

public interface CompileListener {

	/**
	 * Each callback identifies the file by its construct and path.
	 */
	public abstract void fileAdded(Construct2 pn, String path, long size);

	public abstract void fileSkipped(Construct2 pn, String path, long size);

	public abstract void fileExtracted(Construct2 pn, String path, long size);

	public abstract void fileDeleted(Construct2 pn, String path, long size);

	public abstract void reportTotal(long total);

	public abstract void fileStarted(Construct2 pn, String path);

	public abstract void fileRetried(Construct2 pn, String path, long retryCount);

	/**
	 * cause is the failure reported for that file.
	 */
	public abstract void fileError(Construct2 pn, String path, Throwable cause);

	public abstract void fileDone(Construct2 pn, String path);

}
