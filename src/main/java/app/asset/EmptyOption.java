package app.asset;

/**
 * A SelectableItem subtype with no members of its own.
 */
public class EmptyOption extends SelectableItem {
    
}
