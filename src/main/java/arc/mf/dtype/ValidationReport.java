package arc.mf.dtype;

/**
 * A validation report
 */
public interface ValidationReport
{
    public enum Event
    {
        ERROR,
        WARNING;
    }
}
