package arc.mf.model.asset;

/**
 * What to do when removing content
 */

public enum AssetContent$RemoveAction {
    //
    // Enumeration values
    //

    TRUNCATE(1),
    /**
     * The numbers are the flag values used by the server; actionById relies on each being
     * distinct.
     */
    DESTROY(2);

    //
    // Values
    //

    private int value;

    //
    // Construction
    //

    /**
     * Initialise from a server flag value
     */
    private AssetContent$RemoveAction(int value) {
        this.value = value;
    }

    //
    // Accessors
    //

    /**
     * Get the value associated with this action
     */
    public int id() {
        return value;
    }

    /**
     * Get an action from its value
     */
    public static AssetContent$RemoveAction actionById(int id) {
        // An id that matches no action gives null rather than an exception.
        for (AssetContent$RemoveAction action : values()) {
            if (action.id() == id) {
                return action;
            }
        }
        return null;
    }
}
