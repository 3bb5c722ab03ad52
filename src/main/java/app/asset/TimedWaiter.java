/*
 * Blocks the caller until the timeout passes, and restarts the full timeout each time a pending
 * signal has been seen and cleared. Cancelling ends the wait early. All state is guarded by the
 * object's own monitor, and wait releases that monitor while it sleeps, so other threads can
 * change the flags in the meantime.
 */
package app.asset;

/**
 * Waits until the timeout has passed without a signal.
 * <p>
 * {@link #await()} returns {@code false} when the wait was cancelled, otherwise {@code true}.
 * </p>
 */
public class TimedWaiter {

    private Object lock;
    private long startTime = Long.MIN_VALUE;
    private boolean signalled;
    private boolean cancelled;
    private long timeoutMillis;

    public TimedWaiter(long timeoutMillis) {
        lock = this;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Returns false when no signal is pending; otherwise it waits until signalled is cleared,
     * returning true, or until cancelled is set, returning false.
     */
    private boolean checkSignalled() {
        synchronized (lock) {
            if (!signalled) {
                return false;
            }
            do {
                if (!signalled) {
                    return true;
                }
                try {
                    lock.wait();
                } catch (Throwable ignored) {
                }
            } while (!cancelled);
            return false;
        }
    }

    public boolean await() {
        synchronized (lock) {
            startTime = Clock.currentMillis();
            long wait = timeoutMillis;

            while (true) {
                if (signalled && checkSignalled()) {
                    // A finished signal restarts the full timeout.
                    startTime = Clock.currentMillis();
                }

                if (cancelled) {
                    // The cancellation is consumed, so the next await starts clear of it.
                    cancelled = false;
                    return false;
                }

                try {
                    lock.wait(wait);
                } catch (Throwable ignored) {
                }
                if (signalled) {
                    if (checkSignalled()) {
                        startTime = Clock.currentMillis();
                    }
                } else {
                    if (startTime == Long.MIN_VALUE) {
                        break;
                    }
                }
                // Only the remaining time is waited next; with a 1000 ms timeout and a wake-up at
                // 300 ms with no signal, the next wait is 700 ms.
                long waitMillis = Clock.elapsedSince(startTime);
                if (waitMillis >= timeoutMillis) {
                    break;
                }
                wait = timeoutMillis - waitMillis;
            }

            // The sentinel value marks that no wait is running.
            startTime = Long.MIN_VALUE;
        }
        return true;
    }
}
