/*
 * Single callback that receives a task's new state when it changes.
 */
package app.asset;

import arc.mf.client.agent.task.Task;

public interface TaskStateListener {

    public void onStateChanged(Task.State state);

}
