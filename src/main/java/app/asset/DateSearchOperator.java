/*
 * Search view factory that pairs DateFieldType with one fixed operator. createView builds a
 * DateSearchModel for the element, sets the operator, seeds it from the value and wraps it in a
 * DateSearchView. isSupported matches prompts by words: AFTER accepts "newer than", BEFORE accepts
 * "older than", and a null prompt or any other operator matches nothing.
 */
package app.asset;

import arc.mf.widgets.search.Operator;

public class DateSearchOperator implements SearchViewFactory {

    private DateFieldType fieldType;
    private Operator operator;

    public DateSearchOperator(Operator op) {
        if (op == null) {
            throw new NullPointerException("operator");
        }
        fieldType = new DateFieldType();
        operator = op;
    }

    @Override
    public SearchFieldView createView(ElementDefinition def, Object value) {
        DateSearchModel model = this.getFilter().createSearchField(def);
        model.setOperator(this.operator);
        model.setValue(value);
        return new DateSearchView(model);
    }

    @Override
    public DateFieldType getFilter() {
        return fieldType;
    }

    @Override
    public boolean isSupported(String prompt) {
        String stem = null;
        if (prompt == null) {
            return false;
        }
        switch(operator) {
            case AFTER:
                stem = "newer than";
                break;
            case BEFORE:
                stem = "older than";
                break;
            default:
                return false;
        }

        return Strings.equalsWords(prompt, stem, false);
    }
}
