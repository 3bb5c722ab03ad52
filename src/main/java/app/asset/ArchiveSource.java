/*
 * Declares a source that reports a count and whether it has finished.
 */
package app.asset;

public interface ArchiveSource {
	public long getCount();
	
	public boolean isDone();
}
