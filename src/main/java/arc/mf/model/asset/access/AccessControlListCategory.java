package arc.mf.model.asset.access;

/**
 * An acccess control list category
 */

public enum AccessControlListCategory {
    //
    // Enumerators
    //

    NAMESPACE("namespace"),
    ASSET("asset"),
    ASSET_CONTENT("asset-content"),
    DOCUMENT("document"),
    COLLECTION("collection");

    //
    // Values
    //

    private String element;

    //
    // Construction
    //

    /**
     * Construction
     */
    private AccessControlListCategory(String element) {
        this.element = element;
    }

    //
    // Accessors
    //

    /**
     * Get the XML element name associated with this category
     */
    public String elementName() {
        return element;
    }

    /**
     * Get a category from its name
     */
    public static AccessControlListCategory category(String name) {
        for (AccessControlListCategory category: values()) {
            // Names are matched against the XML element names, ignoring case; an unknown name
            // gives null.
            if (category.elementName().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Get the default category
     */
    public static AccessControlListCategory defaultValue() {
        // This default is used when no category is given.
        return NAMESPACE;
    }
}
