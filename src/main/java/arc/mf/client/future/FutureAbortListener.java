/*
 * Holds the outcomes an abort request can report, with a test for whether the future ended.
 */
package arc.mf.client.future;

public interface FutureAbortListener
{
    public enum Outcome
    {
        ABORTED,
        COMPLETED,
        FAILED,
        ABORT_NOT_SUPPORTED;

        public boolean terminated()
        {
            // Only ABORT_NOT_SUPPORTED reaches the default branch and returns false.
            switch(this)
            {
                case ABORTED:
                case COMPLETED:
                case FAILED:
                    return true;
                default:
                    return false;
            }
        }
    }
}
