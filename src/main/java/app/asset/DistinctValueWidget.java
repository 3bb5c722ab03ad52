/*
 * Shows a label over a combo box whose items come from the field's value loader, and writes the
 * user's choice back to the field. Loader start and complete events toggle a loading prompt
 * through UiThread.runLater. A selection goes through PickerActionHandler to selectItem, which
 * runs SelectValueTask to set the field's values. The constructor selects the field's current
 * value and adds it as an item if no item matches. refresh clears the combo box on the UI thread
 * and empties the field's values, and setValue sets the label's tooltip text.
 */
package app.asset;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DistinctValueWidget extends SearchFieldView {

    /**
     * Creates a widget for the specified field.
     */
    public DistinctValueWidget(DistinctValueField field) {
        super(field);
        buildUi();
        // buildUi must run first, because selectMatchingValue reads comboBox.
        selectMatchingValue(field.getValue());
    }

    private void buildUi() {

        // create the widgetry
        container = new VBox();
        this.prefWidthProperty().addListener(new WidthListener(this));

        HBox hbox = new HBox();
        label6 = new Text();
        label6.setText(getLabel());
        hbox.getChildren().add(label6);
        container.getChildren().add(hbox);

        // The combo box to select the values.

        comboBox = new DynamicComboBox(getField().getValueLoader());
        comboBox.setOnAction(new PickerActionHandler(this));

        // Listen for load start/complete events on the value loader
        getField().getValueLoader().addLoadStartListener(new LoadingStartListener(this));

        getField().getValueLoader().addLoadCompleteListener(new LoadingStopListener(this));

        container.getChildren().add(comboBox);
        this.getChildren().add(container);
    }

    void selectItem(SelectableItem item) {
        Log.runTask("Selecting value in DistinctValuePicker",
                new SelectValueTask(this, item));
    }

    @Override
    public DistinctValueField getField() {
        return (DistinctValueField) super.getField();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        // A colon is appended to the label text that is shown.
        label6.setText(label + ":");
    }

    public void setLoading(boolean loading) {
        // The prompt change is queued through UiThread.runLater, not applied here.
        UiThread.runLater(new LoadingIndicatorTask(this, loading));
    }

    @Override
    public void refresh() {
        UiThread.runLater(new ClearPickerTask(this));
        // The field is emptied at once while the combo clearing is queued, so the field can be
        // empty before the items disappear.
        getField().setValues(Collections.<DistinctValue>emptyList());
        
    }

    private void selectMatchingValue(Object choice) {
        if (choice == null) {
            return;
        }
        if (!(choice instanceof DistinctValue)) {
            return;
        }
        String value = ((DistinctValue) choice).getValue();
        // Blank strings count as no choice and leave the combo box unselected.
        if (Strings.isBlank(value)) {
            return;
        }
        selectedValue = (DistinctValue) choice;
        List values = comboBox.getItems();
        for (Iterator i = values.iterator(); i.hasNext();) {
            SelectableItem item = (SelectableItem) i.next();
            DistinctValue itemValue = (DistinctValue) item.getValue();
            if (itemValue == null) {
                continue;
            }
            String itemName = itemValue.getValue();
            if (itemName == null) {
                continue;
            }
            // Comparison is by the wrapped string, so a different DistinctValue instance with
            // equal text still matches.
            if (itemName.equals(value)) {
                comboBox.getSelectionModel().select(item);
                return;
            }
        }

        // add the item
        comboBox.getItems().add(new SelectableItem(selectedValue));

        comboBox.getSelectionModel().select(0);
    }

    @Override
    public void setValue(String value) {
        // The first call installs a tooltip on the label and keeps it through the consumer
        // callback; later calls only change its text.
        if (tooltip != null) {
            tooltip.setText(value);
        } else {
            TooltipUtils.installTooltip(label6, value,
                    new TooltipConsumer() {
                        @Override
                        public void accept(Tooltip tt) {
                            tooltip = tt;
                        }
                    });
        }
    }

    VBox container;
    private Text label6;
    ComboBox comboBox;
    private DistinctValue selectedValue;
    protected Tooltip tooltip;
}
