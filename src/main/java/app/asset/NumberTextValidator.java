/*
 * Checks the text of a NumericFormItem and stores it in the field's comparison model unchanged,
 * but only if it parses as a double (when numericInput is set) or as a long.
 */
package app.asset;

class NumberTextValidator implements Task2 {
    final NumericFormItem owner;

    NumberTextValidator(NumericFormItem owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String text = owner.textField.getText();

        try {
            if (owner.numericInput) {
                Double.parseDouble(text);
            }

            else {
                Long.parseLong(text);
            }

            owner.getField().setValue(text);
        }

        catch (NumberFormatException e) {
            // Text that does not parse, including an empty string, clears the stored value to
            // null.
            owner.getField().setValue((String) null);
        }
    }
}
