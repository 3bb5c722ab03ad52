/*
 * Converts SortOption values for ItemComboBox: options are shown by their label, and text is
 * turned back into an option by a name lookup in the combo.
 */
package app.asset;

import javafx.util.StringConverter;

class ItemStringConverter extends StringConverter<SortOption> {
  final ItemComboBox combo;

  ItemStringConverter(ItemComboBox combo) {
    this.combo = combo;
  }

  @Override
  public String toString(SortOption object) {
    if (object != null) {
      return object.getLabel();
    }

    return null;
  }

  @Override
  public SortOption fromString(String string) {
    // Text is matched against option names rather than labels, and no match gives null.
    return combo.findItem(string);
  }
}
