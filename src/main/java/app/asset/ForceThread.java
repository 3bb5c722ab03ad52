package app.asset;

/**
 * This is a background thread to sync the file channels. A number of these
 * threads are run in order basically to provide a thread pool.
 */
public class ForceThread implements Runnable {

  /**
   * Instances are created only by ForceScheduler.enqueue, which also counts the thread.
   */
  protected ForceThread() {
  }

  @Override
  public void run() {
    try {
      AsyncFileForcer forcer = ForceScheduler.takeNext();
      // The loop ends when takeNext returns null; on that path takeNext has already adjusted
      // threadCount or the scheduler is stopped.
      while (forcer != null) {
        forcer.runForce();
        forcer = ForceScheduler.takeNext();
      }
    } catch (final Throwable ignore) {
      // The thread is ending abnormally; release its slot.
      ForceScheduler.threadExited();
    }
  }

}
