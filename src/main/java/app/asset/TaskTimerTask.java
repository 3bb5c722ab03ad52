package app.asset;

import arc.mf.client.agent.task.Task;

import java.util.TimerTask;

/**
 * Reports the task's progress to the listener each time the timer fires.
 */
public class TaskTimerTask extends TimerTask {

    /**
     * The task reports to this listener each time the timer fires.
     */
    final TaskListener2 listener;
    final Task task;

    public TaskTimerTask(Task task, TaskListener2 listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        task.reportProgress(listener);
    }
}
