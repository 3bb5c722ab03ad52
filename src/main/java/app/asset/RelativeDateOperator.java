/*
 * Builds relative-date search views for one fixed operator. createView makes a RelativeDateField
 * through the factory, applies the operator and initial value, and wraps it in a
 * RelativeDateFieldWidget. isSupported accepts a phrase only for BEFORE or AFTER.
 */
package app.asset;

import arc.mf.widgets.search.Operator;
import arc.mf.widgets.search.fields.relativedate.RelativeDateField;

/**
 * A class which represents a relative date search.
 */
public class RelativeDateOperator implements SearchViewFactory {

    public RelativeDateOperator(Operator op) {
        // A null operator is rejected at once with a NullPointerException.
        if (op == null) {
            throw new NullPointerException("operator");
        }

        filter = new RelativeDateFieldFactory();
        operator = op;
    }

    /**
     * Returns the field filter used by this field
     */
    @Override
    public RelativeDateFieldFactory getFilter() {
        return filter;
    }

    @Override
    public boolean isSupported(String operatorName) {
        // A null name never matches, unlike the PRESENT case of the distinct-value operator.
        if (operatorName == null) {
            return false;
        }

        switch (operator) {
            case BEFORE:
                return Strings.equalsWords(operatorName, "relatively older than", false);
            case AFTER:
                return Strings.equalsWords(operatorName, "relatively newer than", false);
        }
        // Operators other than BEFORE and AFTER support no name.
        return false;
    }

    @Override
    public SearchFieldView createView(ElementDefinition definition, Object value) {
        RelativeDateField f = getFilter().createField(definition);
        f.setOperator(operator);
        f.setValueFromObject(value);
        return new RelativeDateFieldWidget(f);
    }

    private RelativeDateFieldFactory filter;
    private Operator operator;
}
