/*
 * Makes search views that compare a string element with a value by one operator fixed at
 * construction. isSupported tells whether a label names that operator, and createView takes a
 * field from the shared factory, sets the operator and the starting value on it, and wraps it in a
 * widget.
 */
package app.asset;

import arc.mf.widgets.search.fields.stringcomparison.StringComparisonOperator;

/**
 * Creates string search views for one fixed comparison operator.
 */
public class StringComparisonField implements SearchViewFactory {
    private StringFieldFactory filter;

    private StringComparisonOperator operator;

    /**
     * A null operator is refused here, since isSupported switches on it and a switch on a null
     * enum would throw later.
     */
    public StringComparisonField(StringComparisonOperator operator) {
        if (operator == null) {
            throw new NullPointerException("operator");
        }
        this.filter = new StringFieldFactory();
        this.operator = operator;
    }

    @Override
    public SearchFieldView createView(ElementDefinition definition, Object value) {
        StringSearchField field = getFilter().createField(definition);
        // The operator and value are set before the widget is built, because it reads them.
        field.setComparisonOperator(this.operator);
        field.setValueFromObject(value);
        return new StringSearchWidget(field);
    }

    @Override
    public StringFieldFactory getFilter() {
        return filter;
    }

    @Override
    public boolean isSupported(String label) {
        if (label == null) {
            return false;
        }
        // Each operator is compared with its own fixed wording through Strings.equalsWords, e.g.
        // GTE accepts only a label matching Greater than or equal to.
        switch (operator) {
        case CONTAINS:
            return Strings.equalsWords(label, "contains", false);
        case STARTS_WITH:
            return Strings.equalsWords(label, "starts with", false);
        case ENDS_WITH:
            return Strings.equalsWords(label, "ends with", false);
        case EQ:
            return Strings.equalsWords(label, "Equal to", false);
        case GT:
            return Strings.equalsWords(label, "Greater than", false);
        case GTE:
            return Strings.equalsWords(label, "Greater than or equal to", false);
        case LT:
            return Strings.equalsWords(label, "Less than", false);
        case LTE:
            return Strings.equalsWords(label, "Less than or equal to", false);
        }
        // An operator with no case above never supports any label.
        return false;
    }
}
