package app.asset;

/**
 * To be implemented by components that accept a label and a hint text.
 */
public interface LabelHint {

    /**
     * Apply the specified label.
     * @param label Text to be applied as label
     */
    public void setLabel(String label);

    /**
     * Apply the specified hint text.
     * @param hint
     */
    public void setHint(String hint);
}
