/*
 * Plain enumeration of the six states a future can be in, with ABORT_PENDING before ABORTED.
 */
package arc.mf.client.future;

public enum FutureState
{
    FUTURE,
    GOING,
    ARRIVED,
    ERROR,
    ABORT_PENDING,
    ABORTED;
}
