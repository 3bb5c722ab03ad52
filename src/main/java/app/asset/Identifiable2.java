package app.asset;

/**
 * Interface implemented by any object that
 * can provide a numeric identifier.
 */
public interface Identifiable2 {

    /**
     * Returns the numeric identifier.
     * 
     * @return the identifier.
     */
    public long getId();

}
