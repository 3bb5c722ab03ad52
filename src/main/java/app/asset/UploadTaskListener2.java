/*
 * Mirrors a statistics task onto an import item by posting counter refreshes to the UI thread on
 * progress or state change, and clearing active when the task is aborted.
 */
package app.asset;

import arc.mf.client.agent.task.Task;

class UploadTaskListener2 implements TaskListener2 {

	final AssetImportPane owner;

	final UploadItem item;

	final FileStatisticsTask task;

	UploadTaskListener2(AssetImportPane owner, UploadItem item, FileStatisticsTask task) {
		this.owner = owner;
		this.item = item;
		this.task = task;
	}

	@Override
	public void onProgress() {
		refresh();
	}

	@Override
	public void updateState(Task.State state) {
		refresh();
		
		// The flag is set at once on the calling thread, before the posted refresh runs.
		item.setActive(!state.aborted());
	}

	private void refresh() {
		UiThread.runLater(new UpdateItemStateRunnable2(this));
	}

}
