package app.asset;

/**
 * A value that carries a label, a kind and a validity flag.
 */
public interface NamedValue2 {
    /**
     * Returns this value label.
     *
     * @return this value label.
     */
    String getLabel();

    /**
     * Returns this value kind.
     *
     * @return this value kind.
     */
    public ArchiveEntry getKind();

    /**
     *
     * @return <code>true</code> if this value is valid.
     */
    public boolean isValid();


}
