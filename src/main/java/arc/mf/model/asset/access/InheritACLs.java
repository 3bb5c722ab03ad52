package arc.mf.model.asset.access;

public enum InheritACLs {
    //
    // Values
    //

    /** Inherit from parent namespace */
    TRUE,

    /** Do not inherit from parent namespace */
    FALSE,

    /** Inherit parent's values if no ACLs defined */
    ONLY_IF_NO_ACLS;

    /** The default value */
    public static final InheritACLs DEFAULT = ONLY_IF_NO_ACLS;

    //
    // Accessors
    //

    /**
     * Should ACLs be inherited?
     */
    public boolean inherit(boolean hasACLs) {
        // If ACLs are present, only TRUE inherits. If none are present, both TRUE and
        // ONLY_IF_NO_ACLS inherit.
        if (hasACLs) {
            return (equals(TRUE)) ? true : false;
        } else {
            return ((equals(TRUE)) || (equals(ONLY_IF_NO_ACLS))) ? true : false;
        }
    }

    /**
     * Get the corresponding value as returned by the server
     */
    public static InheritACLs value(Boolean inherit) {
        // A null value from the server means ONLY_IF_NO_ACLS.
        if (Boolean.TRUE.equals(inherit)) {
            return TRUE;
        }
        if (Boolean.FALSE.equals(inherit)) {
            return FALSE;
        }
        return ONLY_IF_NO_ACLS;
    }

    /**
     * As understood by the server
     */
    @Override
    public String toString() {
        switch (this) {
            case TRUE:
                return "true";
            case FALSE:
                return "false";
            default:
                return "only-if-no-acls";
        }
    }

    /**
     * This parses the server string produced by toString; anything that is not recognised gives
     * DEFAULT rather than null.
     */
    public static InheritACLs inheritACL(String s) {
        for (InheritACLs iacl: values()) {
            if (iacl.toString().equalsIgnoreCase(s)) {
                return iacl;
            }
        }
        return DEFAULT;
    }
}
