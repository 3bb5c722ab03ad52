package app.asset;

import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * This class can be used to force the sync to disk on a <code>FileChannel</code>
 * as a background task, rather than in the calling thread.
 * <p>
 * Once the number of bytes added reaches the threshold, the forcer is queued
 * with the {@link ForceScheduler} and a background thread syncs the data.
 * The close() method unregisters the object so that the channel isn't
 * accessed in the background thread after closing.
 * </p>
 */
public class AsyncFileForcer {

  /**
   * The file channel.
   */
  private FileChannel channel;

  /**
   * The threshold for the number of bytes allowed before a force occurs.
   */
  private long threshold;

  /**
   * Whether to sync the metadata.
   */
  private boolean syncMetadata;

  /**
   * The bytes count accumulated.
   */
  private long bytesWritten;

  /**
   * True if close has been called.
   */
  private boolean closed;

  /**
   * True if queued.
   */
  private boolean queued;

  /**
   * True if write in progress.
   */
  private boolean writing;

  /**
   * The waiters count on writing.
   */
  private int waiters;

  /**
   * Passed through to the sync call, which reports the time the sync took to it.
   */
  private SyncTimer syncTimer;

  /**
   * The statistics flush count.
   */
  private long flushCount;

  /**
   * Creates a forcer for the channel.
   * 
   * @param channel
   *          the file channel to force
   * @param threshold
   *          the number of bytes added before a background force is queued
   * @param syncMetadata
   *          whether to sync the metadata as well
   * @param syncTimer
   *          told the time each sync takes, or null
   */
  public AsyncFileForcer(final FileChannel channel, final long threshold, final boolean syncMetadata, final SyncTimer syncTimer) {
    this.channel = channel;
    this.threshold = threshold;
    this.syncMetadata = syncMetadata;
    this.syncTimer = syncTimer;
  }

  /**
   * Add bytes written to the threshold count.
   * 
   * @param added
   *          the number of bytes added
   */
  public synchronized void addBytes(final long added) {
    // Once the threshold is reached, a background force is requested and the counter restarts from
    // zero, so any bytes beyond the threshold are not carried over.
    bytesWritten += added;
    if (bytesWritten >= threshold) {
      enqueue();
      bytesWritten = 0;
    }
  }

  /**
   * Add the forcer to the background queue.
   */
  public synchronized void enqueue() {
    // At most one queue entry per forcer; the flag is cleared by runForce once the force
    // completes.
    if (queued) {
      return;
    }
    ForceScheduler.enqueue(this);
    queued = true;
  }

  /**
   * Marks this forcer closed and removes it from the background queue.
   */
  public synchronized void close() {
    // Marking the forcer closed makes any later acquire fail, so a force already taken from the
    // queue will not touch the channel.
    closed = true;
    ForceScheduler.unregister(this);
  }

  /**
   * Clear queued flag once the flush is complete.
   */
  private synchronized void clearQueued() {
    queued = false;
  }

  /**
   * Acquires writing access.
   * 
   * @param close
   *          true if writing access is being acquired for closing the object
   * @return true if the write access was acquired
   */
  private synchronized boolean acquire(final boolean close) {
    // Once the forcer is closed, no more forces are done.
    if (closed) {
      return false;
    }

    if (writing) {
      waiters++;
      try {
        // Waits until the current writer releases; interrupts are swallowed and the wait
        // continues.
        while (writing) {
          try {
            this.wait();
          } catch (final Throwable ignore) {
            // ignore
          }
        }

      } finally {
        waiters--;
      }
    }
    // Runs while the lock is still held, so exactly one thread ever has write access at a time.
    writing = true;

    // Close if requested
    if (close) {
      close();
    }

    return true;
  }

  /**
   * Releases the write access.
   */
  private synchronized void release() {
    flushCount++;
    writing = false;
    // Only wakes waiting threads if someone is actually waiting.
    if (waiters > 0) {
      notifyAll();
    }
  }

  /**
   * Run the forcer task.
   */
  protected void runForce() {
    // The outer finally always clears the queued flag, even when acquire fails, so a later
    // addBytes can queue the forcer again.
    try {
      if (!acquire(false)) {
        return;
      }
      try {
        // Errors from the sync are swallowed, so one failed force does not stop the background
        // thread.
        forceChannel();
      } catch (final Throwable ignore) {
        // ignore
      } finally {
        release();
      }
    } finally {
      clearQueued();
    }
  }

  /**
   * Forces the contents of the channel to disk.
   * 
   * @throws IOException
   *           on IO error
   */
  private void forceChannel() throws IOException {
    FileUtils.forceSync(channel, syncMetadata, syncTimer);
  }

}
