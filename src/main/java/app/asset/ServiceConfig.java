package app.asset;

/**
 * Read-only view of a validation result: whether it is valid and, if not, its message.
 */
public interface ServiceConfig {

    /**
     * @return true if valid.
     */
    boolean isValid();

    /**
     * @return The message, saying what is wrong.
     */
    String getMessage();

}
