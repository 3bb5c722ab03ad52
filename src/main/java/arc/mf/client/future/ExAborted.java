/*
 * Checked throwable saying a future was explicitly aborted, with one shared static instance.
 */
package arc.mf.client.future;

public class ExAborted extends Throwable
{
    public static final ExAborted instance = new ExAborted();
    
    public ExAborted()
    {
        super("The future was explicitly aborted");
    }
}
