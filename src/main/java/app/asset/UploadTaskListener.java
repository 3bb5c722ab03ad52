/*
 * Listens to an item's statistics task. Progress and state changes both post a UI-thread refresh
 * of the item's counters. A state change also marks the item inactive if the task was aborted.
 */
package app.asset;

import arc.mf.client.agent.task.Task;

class UploadTaskListener implements TaskListener2 {

  final AssetUploadPane owner;

  final UploadItem item;

  final FileStatisticsTask task;

  UploadTaskListener(
      AssetUploadPane owner,
      UploadItem item,
      FileStatisticsTask task) {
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
    // The active flag is set right away on the calling thread, while the counter refresh runs
    // later on the UI thread.
    item.setActive(!state.aborted());
  }

  private void refresh() {
    UiThread.runLater(new UpdateItemStateRunnable(this));
  }
}
