/*
 * Builds distinct-value search views. createView makes a DistinctValueField through the factory,
 * sets the operator and initial value, and wraps it in a DistinctValueWidget. isSupported matches
 * a name against the operator fixed at construction.
 */
package app.asset;

import arc.mf.widgets.search.fields.distinctvalue.DistinctValueOperator;

public class DistinctValueOperatorImpl implements SearchViewFactory {

    public DistinctValueOperatorImpl(DistinctValueOperator op) {
        // A null operator defaults to PRESENT.
        if (op == null) {
            operator = DistinctValueOperator.PRESENT;
        } else {
            operator = op;
        }
        fieldFactory = new DistinctValueFieldFactory();
    }

    @Override
    public SearchFieldView createView(ElementDefinition definition, Object value) {
        DistinctValueField f = getFilter().createField(definition);
        f.setOperator(operator);
        f.setValueFromObject(value);
        return new DistinctValueWidget(f);
    }

    /**
     * Returns the field filter used by this field
     */
    @Override
    public DistinctValueFieldFactory getFilter() {
        return fieldFactory;
    }

    @Override
    public boolean isSupported(String operatorName) {
        // A null name matches only under PRESENT; under DEFINITION it is passed on to the word
        // comparison below.
        if (operatorName == null && operator.equals(DistinctValueOperator.PRESENT)) {
            // A null operator name selects the present operator.
            return true;
        }

        switch (operator) {
            case DEFINITION:
                return Strings.equalsWords(operatorName, "definition", false);
            case PRESENT:
                return Strings.equalsWords(operatorName, "present", false);
        }
        // Any other operator value matches no name.
        return false;
    }

    private DistinctValueFieldFactory fieldFactory;
    private DistinctValueOperator operator;
}
