/*
 * Observer of export events: per-asset start with an estimate, progress, completion and finish
 * with finished amounts, plus byte counts, errors, and skipped or ignored assets.
 */
package app.asset;

public interface ExportListener {

	void onStart(Construct construct,AssetNode target,long estimate);
	void onProgress(Construct construct,AssetNode target,long finished);
	void onComplete(Construct construct,AssetNode target,long finished);

	void onBytes(long bytes);
	
	void onError(Construct construct,AssetNode target,Throwable t);
	
	void onSkip(Construct construct,AssetNode target);
	
	void onIgnore(Construct construct,AssetNode target);
	
	void onFinish(Construct construct,AssetNode target,long finished);
}
