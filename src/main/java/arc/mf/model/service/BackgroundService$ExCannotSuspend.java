package arc.mf.model.service;

/**
 * Exception thrown when attempting to suspend a task that cannot be suspended.
 */
public class BackgroundService$ExCannotSuspend extends Throwable {
}
