/*
 * Orders tree items by their ItemView labels, ignoring case, and puts items with no value last. It
 * reverses the label order when descending.matches("Descending") is true.
 */
package app.asset;

import java.util.Comparator;

import javafx.scene.control.TreeItem;

public class TreeItemComparator implements Comparator {

  private SortOption descending;

  public TreeItemComparator(SortOption descending) {
    this.descending = descending;
  }

  public int compareItems(TreeItem o1, TreeItem o2) {
    String item1 = null;
    String item2 = null;

    // A null item and a null value count the same, and both sort after any labelled item.
    if (o1 != null && o1.getValue() != null) {
      ItemView irItem = (ItemView) o1.getValue();
      item1 = irItem.getLabel().toLowerCase();
    }

    if (o2 != null && o2.getValue() != null) {
      ItemView irItem = (ItemView) o2.getValue();
      item2 = irItem.getLabel().toLowerCase();
    }

    if (item1 == null && item2 == null) {
      return 0;
    } else if (item1 == null) {
      return 1;
    } else if (item2 == null) {
      return -1;
    }

    int result = item1.compareTo(item2);
    // Nulls are settled before this point, so they stay last in descending order too. For example,
    // apple vs Banana gives a negative result, which becomes positive when descending.
    if (descending.matches("Descending")) {

      if (result != 0) {
        result = -1 * result;
      }
    }

    return result;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareItems((TreeItem) o1, (TreeItem) o2);
  }
}
