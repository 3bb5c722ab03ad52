/*
 * A combo box of SortOption values whose text conversion goes through ItemStringConverter, so
 * entered text maps back to the option with that name.
 */
package app.asset;

import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.HBox;

public class ItemComboBox extends ComboBox {
  public ItemComboBox(SortOption... items) {
    // This negative bottom margin is an HBox constraint, so it only takes effect when the box sits
    // in an HBox.
    HBox.setMargin(this, new Insets(0, 0, -5, 0));

    setItems(FXCollections.observableArrayList(items));
    setConverter(new ItemStringConverter(this));
  }

  public SortOption findItem(String name) {
    return findItem(name, null);
  }

  public SortOption findItem(String name, SortOption defaultValue) {
    // Matching is exact and case-sensitive; with duplicate names the first in list order wins, and
    // no match returns defaultValue.
    return (SortOption) getItems().stream().filter(item -> ((SortOption) item).getName().equals(name)).findFirst().orElse(defaultValue);
  }
}
