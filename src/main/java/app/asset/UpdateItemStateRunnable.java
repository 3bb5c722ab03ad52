/*
 * Copies the task's counters onto its item: files become the transferred size, readable files the
 * size, and total bytes the uploaded bytes.
 */
package app.asset;

class UpdateItemStateRunnable implements Runnable {

  final UploadTaskListener listener;

  UpdateItemStateRunnable(UploadTaskListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    listener.item.setTransferredSize(listener.task.getFiles());
    listener.item.setSize(listener.task.getReadableFiles());
    listener.item.setUploadedBytes(listener.task.getTotalBytes());
  }
}
