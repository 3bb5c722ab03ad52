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

	public abstract void onFileEnd(Construct2 pn, String path, long size);

	public abstract void onDirBegin(Construct2 pn, String path, long size);

	public abstract void onFileProcessed(Construct2 pn, String path, long size);

	public abstract void onProgress(long total);

	public abstract void onFileSkipped(Construct2 pn, String path);

	public abstract void onDirEnd(Construct2 pn, String path, long retryCount);

	/**
	 * cause is the failure reported for that file.
	 */
	public abstract void onFileError(Construct2 pn, String path, Throwable cause);

	public abstract void onDirSkipped(Construct2 pn, String path);

}
