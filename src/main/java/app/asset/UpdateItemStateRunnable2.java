/*
 * On the UI thread, writes the task's file count, readable file count and total bytes onto the
 * listener's item.
 */
package app.asset;

class UpdateItemStateRunnable2 implements Runnable {

	final UploadTaskListener2 listener;

	UpdateItemStateRunnable2(UploadTaskListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.item.setTransferredSize(listener.task.getFiles());
		listener.item.setSize(listener.task.getReadableFiles());
		listener.item.setUploadedBytes(listener.task.getTotalBytes());
	}
}
