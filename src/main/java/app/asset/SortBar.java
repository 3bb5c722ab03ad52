/*
 * Right-aligned bar with a "Sort: " label and a combo box offering ascending or descending order.
 * The starting choice comes from the saved "ns-sort-direction" preference through
 * SortDirectionConverter. Each later non-null choice is saved back and refreshes the tree item
 * given to the constructor.
 */
package app.asset;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class SortBar extends HBox implements ChangeListener {

	private ItemComboBox         combo;
	private LazyTreeItem         sortListener;
	private UserPreferences      prefs;

	SortOption                   ascendingOption = new SortOption("A - Z", "Ascending");
	SortOption                   descendingOption = new SortOption("Z - A", "Descending");

	public SortBar(LazyTreeItem listener) {

		Label label;

		combo = new ItemComboBox(ascendingOption, descendingOption);
		prefs = UserPreferences.getInstance();
		setAlignment(Pos.CENTER_RIGHT);

		sortListener = listener;
		label = new Label("Sort: ");
		label.setFont(Font.font(null, FontWeight.NORMAL, 14));
		getChildren().addAll(new Node[] { label, combo });

		// The listener is added before the saved option is set, so if that option differs from the
		// combo's current value, setting it also saves the preference and refreshes the tree item.
		combo.valueProperty().addListener(this);
		SortOption option = (SortOption) prefs.mapSetting("ns-sort-direction", new SortDirectionConverter(this));
		combo.setValue(option);
	}

	public void onSortChanged(ObservableValue arg0, SortOption oldValue, SortOption newValue) {

		try {
			// A null selection is ignored. Failures are printed rather than thrown back into the
			// property change.
			if (newValue != null) {
				prefs.setSetting("ns-sort-direction", newValue.getValue()).save();
				sortListener.refresh();
			}
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
	}

	@Override
	public void changed(ObservableValue arg0, Object arg1, Object arg2) {
		onSortChanged(arg0, (SortOption) arg1, (SortOption) arg2);
	}
}
