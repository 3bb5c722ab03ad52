/*
 * Shows a label over a combo box of relative-date choices and writes the chosen value to a
 * RelativeDateField. buildUi turns the field's choices into items, each labelled with the value
 * text followed by " ago", and puts a blank item first; ComboActionHandler copies a selection into
 * the field. The constructor then attaches the container, listens for width changes and selects
 * the item equal to the field's current value. The label suffix depends on the field's operator.
 */
package app.asset;

import arc.mf.widgets.search.fields.relativedate.RelativeDateField;

import java.util.Iterator;
import java.util.List;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class RelativeDateFieldWidget extends SearchFieldView  {

    /**
     * Creates a widget for the specified field.
     */
    public RelativeDateFieldWidget(RelativeDateField field) {
        super(field);

        buildUi();
        // attachContainer needs container, so it must follow buildUi.
        this.attachContainer(container);

        // select matching value
        selectMatchingItem(field.getValue());
    }

    private void attachContainer(Region container) {
        this.getChildren().add(container);
        this.prefWidthProperty().addListener(new PrefWidthListener2(this));
    }

    private void buildUi() {
        container = new VBox();
        label4 = new Text();
        label4.setText(getLabel());
        container.getChildren().add(label4);

        List items = CollectionUtils3.map(getField().getChoices(), new ValueItemFactory(this));
        // The blank first item carries no value, so selectMatchingItem skips it.
        items.add(0, new SelectableItem("", null, null));

        comboBox = new ComboBox();
        comboBox.getItems().setAll(items);
        comboBox.setOnAction(new ComboActionHandler(this));
        container.getChildren().add(comboBox);
    }

    String describeValue(RelativeDateValue value) {
        return value.toString() + " ago";
    }

    @Override
    public String computeLabel() {
        // Only BEFORE and AFTER get a suffix; any other operator yields a null label.
        switch (getField().getOperator()) {
            case BEFORE:
                return super.computeLabel() + " older than";
            case AFTER:
                return super.computeLabel() + " newer than";
        }
        return null;
    }

    @Override
    public RelativeDateField getField() {
        return (RelativeDateField) super.getField();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        label4.setText(label + ":");
    }

    @Override
    public void refresh() {
        // clear everything..
        comboBox.getItems().clear();
        // Both the item list and the field value are emptied, and the blank first item is removed
        // as well.
        getField().setValue((RelativeDateValue) null);
    }

    private void selectMatchingItem(Object value) {
        if (value == null) {
            return;
        }

        if (!(value instanceof RelativeDateValue)) {
            return;
        }

        List list = comboBox.getItems();
        if (list == null) {
            return;
        }

        for (Iterator it = list.iterator(); it.hasNext();) {
            SelectableItem item = (SelectableItem) it.next();
            RelativeDateValue itemValue = (RelativeDateValue) item.getValue();
            if (itemValue == null) {
                continue;
            }
            // Matching uses RelativeDateValue.equals, so amount and span type must both match;
            // with no match nothing is selected.
            if (itemValue.equals(value)) {
                comboBox.getSelectionModel().select(item);
                break;
            }
        }
    }

    @Override
    public void setValue(String value) {
        // The first call installs a tooltip on the label and keeps it through the consumer
        // callback; later calls only change its text.
        if (tooltip != null) {
            tooltip.setText(value);
        } else {
            TooltipUtils.installTooltip(label4, value,
                    new TooltipConsumer() {
                        @Override
                        public void accept(Tooltip tt) {
                            tooltip = tt;
                        }
                    });
        }
    }

    VBox container;
    private Text label4;
    ComboBox comboBox;
    protected Tooltip tooltip;
}
