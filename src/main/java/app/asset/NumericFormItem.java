/*
 * Search form view for a numeric comparison: a VBox stacks a label over a TextField, and the text
 * is committed to the XPathNumericComparison when the user presses Enter or focus leaves the
 * field. The field's type name decides whether decimals are accepted, and the container follows
 * the view's preferred width.
 */
package app.asset;

import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * Form item with a text field for entering a number to compare against.
 */
public class NumericFormItem extends SearchFieldView {
    VBox container;

    private Text labelNode;

    TextField textField;

    boolean numericInput;

    protected Tooltip tooltip;

    public NumericFormItem(XPathNumericComparison field) {
        super(field);
        // buildUi must run first, because addRegion adds the container and setInitialValue writes
        // to the text field, and both are created there.
        buildUi();
        addRegion(container);
        // Restore field value if it had previous value assigned
        setInitialValue(field.getValue());
    }

    private void addRegion(Region node) {
        getChildren().add(node);
        prefWidthProperty().addListener(new WidthChangeListener(this));
    }

    private void buildUi() {
        container = new VBox();
        labelNode = new Text();
        labelNode.setText(getLabel());
        configureField();
        container.getChildren().addAll(labelNode, textField);
    }

    @Override
    public String computeLabel() {
        // Appends the operator phrase to the base label; for example, a base label of Size with
        // GREATER_THAN gives "Size greater than". An operator not listed here gives null.
        switch (getField().getOperator()) {
        case LESS_THAN:
            return super.computeLabel() + " less than";

        case LESS_THAN_EQUAL_TO:
            return super.computeLabel() + " less than or equal to";

        case GREATER_THAN:
            return super.computeLabel() + " greater than";

        case GREATER_THAN_EQUAL_TO:
            return super.computeLabel() + " greater than or equal to";

        case EQUAL_TO:
            return super.computeLabel() + " equal to";
        }

        return null;
    }

    @Override
    public XPathNumericComparison getField() {
        return (XPathNumericComparison) super.getField();
    }

    @Override
    public void setLabel(String label) {
        super.setLabel(label);
        labelNode.setText(label + ":");
    }

    /**
     * Clears the value in the field.
     */
    @Override
    public void refresh() {
        textField.clear();
        getField().setValue((String) null);
    }

    private void configureField() {
        String typeName = getField().getType();

        // Only long and integer accept whole numbers alone; every other type name, including
        // double and float, is parsed as a decimal by NumberTextValidator.
        if (typeName.equals("long") || typeName.equals("integer")) {
            numericInput = false;
        }

        else {
            numericInput = true;
        }

        textField = new TextField();
        textField.setOnAction(new TextFieldActionHandler(this));
        textField.focusedProperty().addListener(new FocusLostListener(this));
    }

    void commitValue() {
        // The check and store run through Log.runTask in NumberTextValidator, which clears the
        // value when the text does not parse.
        Log.runTask("RealTypeFormItem text changed", new NumberTextValidator(this));
    }

    private void setInitialValue(Object value) {
        if (value == null) {
            return;
        }

        if (!(value instanceof String)) {
            return;
        }

        textField.setText((String) value);
    }

    @Override
    public void setValue(String value) {
        // The first call installs a tooltip on the label, and TooltipSetter stores it in tooltip;
        // every later call just replaces its text.
        if (tooltip != null) {
            tooltip.setText(value);
            return;
        }
        TooltipUtils.installTooltip(labelNode, value, new TooltipSetter(this));
    }
}
