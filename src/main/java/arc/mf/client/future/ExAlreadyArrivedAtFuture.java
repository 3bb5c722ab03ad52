/*
 * Unchecked exception stating that a future has already arrived, so callers need not declare it.
 */
package arc.mf.client.future;

public class ExAlreadyArrivedAtFuture extends RuntimeException
{
    public ExAlreadyArrivedAtFuture()
    {
        super("The future has already arrived");
    }
}
