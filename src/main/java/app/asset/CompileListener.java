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
	public abstract void onFileBegin(Construct2 pn, String path, long size);

	/**
	 * Called about once a second while the compiler waits for a recently modified file to settle.
	 */
	public abstract void onFileWaiting(Construct2 pn, String path, long size);

	/**
	 * The file's content is about to be sent.
	 */
	public abstract void onFileTransferBegin(Construct2 pn, String path, long size);

	/**
	 * The file did not match, or the consumer did not take it.
	 */
	public abstract void onFileSkipped(Construct2 pn, String path, long size);

	public abstract void onProgress(long total);

	/**
	 * The file is missing or cannot be read.
	 */
	public abstract void onFileIgnored(Construct2 pn, String path);

	/**
	 * The file's content has been sent.
	 */
	public abstract void onFileTransferEnd(Construct2 pn, String path, long size);

	/**
	 * cause is the failure reported for that file.
	 */
	public abstract void onFileError(Construct2 pn, String path, Throwable cause);

	/**
	 * The wait after a failure (see onFileError) is over and the file is tried again.
	 */
	public abstract void onRetryEnd(Construct2 pn, String path);

}
