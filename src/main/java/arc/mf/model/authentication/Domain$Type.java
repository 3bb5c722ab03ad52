package arc.mf.model.authentication;

/**
 * Kind of authentication domain. Each constant carries a label separate from its constant name.
 */
public enum Domain$Type {

    LOCAL("Local"),
    EXTERNAL("External"),
    PLUGIN("Plugin");

    // --------------------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------------------

    /** The label associated with this enum constant. */
    private String label;
    
    // --------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------

    Domain$Type(String label) {
        // The label is the form shown to users, while name() stays the upper-case constant. Use
        // userValue() for display and name() for matching.
        this.label = label;
    }

    // --------------------------------------------------------------------------------------------
    // Methods
    // --------------------------------------------------------------------------------------------

    /**
     * Returns the user-centric form of this enum value.
     * 
     * @return the user-centric value.
     */
    public String userValue() {
        return this.label;
    }
    
    
}
