/*
 * Receives a task's progress reports and its state changes through two callbacks.
 */
package app.asset;

import arc.mf.client.agent.task.Task;

public interface TaskListener2 {
    void onProgress();
    void updateState(Task.State state);
}
