package arc.mf.model.service;

/**
 * Exception thrown when attempting to abort a task that cannot be aborted.
 */
public class BackgroundService$ExCannotAbort extends Throwable {
}
