/*
 * Holds a text value and a comparison operator, which defaults to CONTAINS, and turns them into an
 * xpath clause for the element's key. The field is valid whenever the value is non-null, even if
 * the value is empty. setValue and setComparisonOperator notify listeners, but setValueFromObject
 * does not.
 */
package app.asset;

import arc.mf.widgets.search.fields.stringcomparison.StringComparisonOperator;

public class StringSearchField extends SearchCriterion2 {

    public StringSearchField(ElementDefinition e) {
        super(e);
    }

    @Override
    public String getPrompt() {
        if (value == null) {
            return null;
        }
        // The operator formats the value text that follows the xpath expression.
        return  "xpath(" + getKey() + ") " +
                getComparisonOperator().formatValue(getStringValue());
    }

    @Override
    public boolean isValid() {
        return value != null;
    }

    /** Get operator */
    public StringComparisonOperator getComparisonOperator() {
        return comparisonOperator;
    }

    /** Set operator */
    public void setComparisonOperator(StringComparisonOperator operator) {
        this.comparisonOperator = operator;
        notifyChanged();
    }

    /** Get the value as a string */
    public String getStringValue() {
        return value;
    }

    /** Set value */
    public void setValue(String value) {
        // Setting an equal value, including null over null, sends no change notification.
        if (Strings.equalsNullSafe(value, this.value)) {
            return;
        }
        this.value = value;
        notifyChanged();
    }

    public void setValueFromObject(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            this.value = (String) value;
        }
    }

    @Override
    public Object getValue() {
        return getStringValue();
    }

    private StringComparisonOperator comparisonOperator = StringComparisonOperator.CONTAINS;
    private String value;
}
