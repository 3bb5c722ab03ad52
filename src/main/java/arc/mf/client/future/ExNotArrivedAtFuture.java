/*
 * Checked throwable stating that a future has not completed, so callers must catch or declare it.
 */
package arc.mf.client.future;

public class ExNotArrivedAtFuture extends Throwable
{
    public ExNotArrivedAtFuture()
    {
        super("The future has not completed its work");
    }
}
