package app.asset;

import arc.mf.client.agent.task.Task;

/**
 * Runs a {@link Task} as a {@link Runnable}.
 */
public class TaskRunner2 implements Runnable {
    /**
     * Runs the task on the calling thread.
     */
    final Task task;

    public TaskRunner2(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
