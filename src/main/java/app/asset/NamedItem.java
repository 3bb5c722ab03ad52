package app.asset;

/**
 * Named item ordered and compared by id only; name, order and validity play no part in compareTo.
 */
public class NamedItem implements NamedValue2, Comparable<NamedItem> {

    /** the identifier **/
    private long      id;

    /** the data type **/
    private ArchiveType    type;

    /** the name or label **/
    private String    name;

    /** a sort order **/
    private long      order;

    /** indicates that the field is valid or not **/
    private boolean   valid;

    /**
     * Constructs the enumerated item
     *
     * @param id    the identifier
     * @param type  the data type
     * @param name  the name or label
     * @param order the sort order
     */
    public NamedItem(long id, ArchiveType type, String name, long order) {
        // Items built without a validity flag start out invalid.
        this(id, type, name, order, false);
    }

    /**
     * Constructs the enumerated item
     *
     * @param id    the identifier
     * @param type  the data type
     * @param name  the name or label
     * @param order the sort order
     * @param valid the validity flag
     */
    public NamedItem(long id, ArchiveType type, String name, long order,
            boolean valid) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.order = order;
        this.valid = valid;
    }

    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Returns the data type
     * @return the type
     */
    public ArchiveType getType() {
        return type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the order
     */
    public long getOrder() {
        return order;
    }

    /**
     * Compares the items by identifier.
     *
     * @param other the other item to compare to
     * @return -1 if the item is less than other, 0 if identical, else +1
     */
    public int compareItems(NamedItem other) {
        // Explicit comparisons avoid the overflow that subtracting two long ids could cause.
        if (getId() < other.getId()) {
            return -1;
        } else if (getId() > other.getId()) {
            return +1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the object as a string
     * @return the string
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Returns the label for the item
     * @return the label
     */
    @Override
    public String getLabel() {
        return getName();
    }

    /**
     * Not supported for this item.
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public ArchiveEntry getKind() {
        // Callers must not ask a NamedItem for its kind; doing so always throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the validity flag of the field.
     *
     * @return true if the field is valid, false otherwise
     */
    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * @param other the item to compare to
     * @return -1 if the item is less than other, 0 if identical, else +1
     */
    @Override
    public int compareTo(NamedItem other) {
        return compareItems(other);
    }
}
