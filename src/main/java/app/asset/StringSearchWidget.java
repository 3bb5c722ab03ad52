/*
 * Edits the text value of a StringSearchField. The constructor shows the field's current text. The
 * label suffix follows the field's comparison operator. refresh empties both the text box and the
 * field, and setValue sets the label's tooltip text.
 */
package app.asset;

import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

/**
 * A label plus a text field. Text is handed on through submitValue when Enter is pressed, and
 * focus changes go to StringFocusListener.
 */
public class StringSearchWidget extends SearchFieldView {

    public StringSearchWidget(StringSearchField field) {
        super(field);
        buildUi();
        // buildUi must run first so that textField exists.
        setValueFromObject(field.getStringValue());
    }

    private void buildUi() {
        label5 = new Text();
        // The label and text field are added straight to this view, with no extra container.
        this.getChildren().add(label5);

        textField = new TextField();
        textField.setOnAction(new StringFieldActionHandler(this));
        textField.focusedProperty().addListener(new StringFocusListener(this));
        this.getChildren().add(textField);
    }

    void submitValue() {
        // Submission runs as a SubmitValueTask under Log.runTask.
        Log.runTask("Setting value on the string search widget",
                new SubmitValueTask(this));
    }

    @Override
    public String computeLabel() {
        switch (getField().getComparisonOperator()) {
            case STARTS_WITH:
                return super.computeLabel() + " starts with";
            case ENDS_WITH:
                return super.computeLabel() + " ends with";
            case CONTAINS:
                return super.computeLabel() + " contains";
        }
        // Any operator not listed above gives a null label.
        return null;
    }

    @Override
    public StringSearchField getField() {
        return (StringSearchField) super.getField();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        label5.setText(label + ":");
    }

    @Override
    public void refresh() {
        textField.clear();
        // The field value becomes null, so isValid turns false and getPrompt returns null.
        getField().setValue((String) null);

    }

    private void setValueFromObject(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            textField.setText((String) value);
        }
    }

    @Override
    public void setValue(String value) {
        // The first call installs the tooltip on the label and stores it through the callback;
        // later calls only change its text.
        if (tooltip != null) {
            tooltip.setText(value);
        } else {
            TooltipUtils.installTooltip(label5, value,
                    new TooltipConsumer() {
                        public void accept(Tooltip tt) {
                            tooltip = tt;
                        }
                    });
        }
    }

    private Text label5;
    TextField textField;
    protected Tooltip tooltip;
}
