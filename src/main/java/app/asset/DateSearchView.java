/*
 * Search field view for a DateSearchModel: a VBox holding a label and a DateTimePicker, sized to
 * the view's preferred width. Each picker change goes through DateChangeRefresher to applyDate,
 * which under Log.runTask parses the picker and stores the date in the model. refresh clears both
 * the picker and the model date. setValue shows text as a tooltip on the label, installing it once
 * and later only changing its text.
 */
package app.asset;

import arc.mf.widgets.search.Operator;

import java.util.Date;

import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class DateSearchView extends SearchFieldView {

    VBox box;
    private Text label3;
    DateTimePicker datePicker;
    Tooltip tooltip;

    public DateSearchView(DateSearchModel model) {
        super(model);
        Object value = model.getValue();
        buildControls(value);
        // buildControls must run first, because addContent adds box and its width listener resizes
        // box and datePicker.
        this.addContent((Region)this.box);
    }

    private void addContent(Region region) {
        this.getChildren().add(region);
        this.prefWidthProperty().addListener(new WidthSyncListener(this));
    }

    private void buildControls(Object value) {

        box = new VBox();

        label3 = new Text();
        label3.setText(getLabel());
        box.getChildren().add(label3);
        Date currentDate = null;
        if (value != null && value instanceof Date) {
            currentDate = (Date) value;
        }
        // The picker shows time when the model uses the date-time format; a non-Date initial value
        // starts it empty.
        datePicker = new DateTimePicker(currentDate, this.getField().isUseLocalFormat(), true);
        datePicker.addListener(new DateChangeRefresher(this));
        box.getChildren().add(this.datePicker);
    }

    void applyDate() {
        Log.runTask("Setting date search field", new DateValueUpdater(this));
    }

    @Override
    public String computeLabel() {
        String label = null;
        Operator op = this.getField().getOperator();
        switch(op) {
            case BEFORE:
                label = super.computeLabel() + " older than";
                break;
            case AFTER:
                label = super.computeLabel() + " newer than";
                break;
        }
        // Operators other than BEFORE and AFTER give a null label.
        return label;
    }

    @Override
    public DateSearchModel getField() {
        return (DateSearchModel) super.getField();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        this.label3.setText(label + ":");
    }

    @Override
    public void refresh() {
        this.datePicker.clear();
        this.getField().setDate((Date)null);
    }

    @Override
    public void setValue(String text) {
        if (this.tooltip != null) {
            this.tooltip.setText(text);
        } else {
            TooltipUtils.installTooltip(this.label3, text, new TooltipSetter2(this));
        }
    }
}
