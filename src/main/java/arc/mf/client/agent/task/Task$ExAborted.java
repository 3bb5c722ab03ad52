package arc.mf.client.agent.task;

/**
 * Thrown to indicate a Task has been aborted.
 */
public class Task$ExAborted extends RuntimeException {
}
