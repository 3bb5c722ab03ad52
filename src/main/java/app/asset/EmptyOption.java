package app.asset;

/**
 * A SelectableItem subtype with no members of its own.
 */
public class EmptyOption extends SelectableItem {

    /**
     * An entry with empty text and no value; choosing it clears the field.
     */
    public EmptyOption() {
        super("", null, null);
    }
}
