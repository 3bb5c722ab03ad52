package app.asset;

import arc.mf.client.agent.task.Task;

/**
 * Listens to the transfer task and starts the next task in the queue when any task completes.
 */
class TransferCompletionListener implements TaskStateListener {
    @Override
    public void onStateChanged(Task.State state) {
        // Only the finished state moves the queue forward. The selections are sent before the next
        // task starts. This runs under the task's lock, and submit takes the queue's lock before a
        // task's, so the next task is started from another thread.
        if (state.finished()) {
            EventPump.sendSelections();
            new Thread(TransferQueue::startNext, "Transfer: next").start();
        }
    }
}
