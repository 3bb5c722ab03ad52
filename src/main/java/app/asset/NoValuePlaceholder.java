/*
 * Single entry that ComboLoadTask puts in the combo when a load returns no values.
 */
package app.asset;

public class NoValuePlaceholder extends SelectableItem {
    
    @SuppressWarnings("unused")
    final DynamicComboBox combo;
    
    public NoValuePlaceholder(DynamicComboBox combo) {
        super("no values ...", null, "There are values to select", false);
        this.combo = combo;
    }

}
