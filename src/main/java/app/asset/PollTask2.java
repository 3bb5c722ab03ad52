/*
 * Timer task that, on each run on the timer thread, has the transfer task report progress and
 * state to one listener.
 */
package app.asset;

import java.util.TimerTask;

class PollTask2 extends TimerTask {
	final ServiceTransferTask task;
	final TaskListener2 listener;

	PollTask2(ServiceTransferTask task, TaskListener2 listener) {
		this.task = task;
		this.listener = listener;
	}

	@Override
	public void run() {
		this.task.reportTo(this.listener);
	}
}
