/*
 * Builds numeric comparison search fields for one fixed operator: isSupported matches a label
 * against that operator's phrase, and createView makes an XPathNumericComparison through a
 * NumericTypeFilter, sets the operator and any earlier value, then wraps it in a NumericFormItem.
 */
package app.asset;

import arc.mf.widgets.search.fields.numericcomparison.NumericComparisonOperator;

public class NumericComparisonField implements SearchViewFactory {
    private NumericTypeFilter filter;

    private NumericComparisonOperator operator;

    public NumericComparisonField(NumericComparisonOperator operator) {
        // The operator is required because isSupported switches on it, and a switch on a null enum
        // would throw.
        if (operator == null) {
            throw new NullPointerException("operator");
        }
        this.filter = new NumericTypeFilter();
        this.operator = operator;
    }

    @Override
    public SearchFieldView createView(ElementDefinition field, Object value) {
        XPathNumericComparison item = getFilter().createFormItem(field);
        item.setOperator(this.operator);
        item.setValue(value);
        return new NumericFormItem(item);
    }

    @Override
    public NumericTypeFilter getFilter() {
        return filter;
    }

    @Override
    public boolean isSupported(String label) {
        if (label == null) {
            return false;
        }

        // Each operator accepts only its own phrase, tested with Strings.equalsWords and false as
        // the third argument; any operator outside these five cases gives false.
        switch (operator) {
        case LESS_THAN:
            return Strings.equalsWords(label, "Less than", false);

        case LESS_THAN_EQUAL_TO:
            return Strings.equalsWords(label, "Less than or equal to", false);

        case GREATER_THAN:
            return Strings.equalsWords(label, "Greater than", false);

        case GREATER_THAN_EQUAL_TO:
            return Strings.equalsWords(label, "Greater than or equal to", false);

        case EQUAL_TO:
            return Strings.equalsWords(label, "Equal to", false);
        }

        return false;
    }
}
