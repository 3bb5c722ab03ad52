package app.asset;

import java.util.LinkedList;

/**
 * This holds the queue of pending force requests and starts the background
 * threads that serve them. Each time a force is requested, the forcer is added
 * to this queue using the enqueue method.
 * <p>
 * Objects using this class should call <code>unregister</code> when they are
 * closed so that they are no longer processed.
 * </p>
 */
public class ForceScheduler {

  /**
   * The force object list.
   */
  private static LinkedList pending = new LinkedList();

  /**
   * The maximum number of background threads.
   */
  private static int maxThreads = 8;

  /**
   * The number of threads running.
   */
  private static int threadCount = 0;

  /**
   * The number of threads waiting for work.
   */
  private static int waiting = 0;

  /**
   * The stopped flag, sleepers should exit if they are all sleeping.
   */
  private static boolean stopped;

  /**
   * This holds a static count of the number of attempted insertions.
   */
  private static long submittedCount = 0;

  /**
   * Enqueue a forcer. If there are no waiters and the thread limit allows,
   * start a thread to process the forces.
   * 
   * @param forcer
   *          the async file forcer to add.
   */
  public static synchronized void enqueue(final AsyncFileForcer forcer) {
    // The same forcer cannot be added twice, because AsyncFileForcer.enqueue checks its queued
    // flag first.
    pending.add(forcer);
    submittedCount++;
    // A new thread is started only when none are idle and the limit of 8 is not reached; the count
    // is incremented under the same lock.
    if (waiting == 0 && threadCount < maxThreads) {
      new Thread(new ForceThread(), "Async File Channel Force").start();
      threadCount++;
    }

    // Notify any waiters
    if (waiting > 0) {
      // Wakes the idle threads; one of them takes the new forcer and the rest go back to waiting.
      ForceScheduler.class.notifyAll();
    }
  }

  /**
   * Unregister a forcer (removes it from the pending list).
   * 
   * @param forcer
   *          the AsyncFileForcer to unregister
   */
  public static synchronized void unregister(final AsyncFileForcer forcer) {
    // Removes only an entry still waiting in the queue; a force already taken is stopped by the
    // closed flag in AsyncFileForcer.
    pending.remove(forcer);
  }

  /**
   * Thread exited. Thread count reduced on thread exit
   */
  protected static synchronized void threadExited() {
    // Called when a ForceThread stops because of an exception, so a new thread can be started
    // later.
    threadCount--;
  }

  /**
   * Takes the next forcer off the queue, waiting if it is empty. A waiting
   * thread exits if there are more threads than allowed.
   * 
   * @return the next AsyncFileForcer or null if the thread should exit.
   */
  public static synchronized AsyncFileForcer takeNext() {
    // If nothing in list, sleep
    if (pending.isEmpty()) {
      waiting++;
      try {
        // Loops to guard against spurious wakeups and against other threads taking the item first.
        while (pending.isEmpty()) {
          try {
            ForceScheduler.class.wait();
          } catch (final Throwable ignore) {
            // ignore
          }
          // Exit if there are more threads than allowed
          if (threadCount > maxThreads) {
            threadCount--;
            return null;
          }
          if (stopped) {
            return null;
          }
        }
      } finally {
        waiting--;
      }
    }
    // Removes from the head of the list, so forcers are served in the order they were queued.
    return (AsyncFileForcer) pending.removeFirst();
  }

}
