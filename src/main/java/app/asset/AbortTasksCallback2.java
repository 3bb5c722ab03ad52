/*
 * Runs as a Task2 and aborts each file statistics task in the tasks collection it reaches through
 * the close handler's scene listener.
 */
package app.asset;

class AbortTasksCallback2 implements Task2 {

	final WindowCloseHandler owner;

	AbortTasksCallback2(WindowCloseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (FileStatisticsTask task : (java.util.Collection<FileStatisticsTask>) owner.sceneListener.owner.tasks) {
			task.abort();
		}
	}
}
