package arc.mf.model.authorization;

public enum Role$Scope {

    /**
     * Codes 1 and 2 are what value() returns. Labels are what display-name lookups match against,
     * ignoring case.
     */
    REPOSITORY(1, "repository", "The default 'repository' scope for the role"), FEDERATED(2, "federated",
            "'Federated' role may be recognised by name in other repositories");

    // --------------------------------------------------------------------------------------------
    // Fields
    // --------------------------------------------------------------------------------------------

    /** Underlying integer value of the enumeration constant. */
    private int code;

    /** The display name associated with this enum value. */
    private String label;

    private String descriptionText;

    // --------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------

    Role$Scope(int code, String label, String description) {
        this.code = code;
        this.label = label;
        this.descriptionText = description;
    }

    // --------------------------------------------------------------------------------------------
    // Methods
    // --------------------------------------------------------------------------------------------

    public int value() {
        return this.code;
    }

    public String description() {
        return this.descriptionText;
    }

    public String displayName() {
        return this.label;
    }

    /**
     * Built in declaration order, so this gives {"repository", "federated"}. Reordering the
     * constants changes the array.
     */
    public static String[] displayNames() {
        Role$Scope[] scopes = Role$Scope.values();
        String[] text = new String[scopes.length];
        for(int i = 0 ; i < scopes.length ; i++)
            text[i] = scopes[i].displayName();
        return text;
    }

    /**
     * Matching ignores case, so "Federated" finds FEDERATED. A null or unknown label returns null
     * rather than a default scope.
     */
    public static Role$Scope scopeForDisplayName(String label) {
        Role$Scope[] scopes = Role$Scope.values();
        for(int i = 0 ; i < scopes.length ; i++) {
            if(scopes[i].displayName().equalsIgnoreCase(label))
                return scopes[i];
        }

        return null;
    }
}
