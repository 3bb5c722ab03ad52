/*
 * Accepts element definitions whose type name is double, integer, float or long, and creates the
 * XPathNumericComparison model behind a numeric search field.
 */
package app.asset;

import java.util.Arrays;

public class NumericTypeFilter implements NodeFilter {
    private static final String[] NUMERIC_TYPE_NAMES = new String[] { "double", "integer", "float", "long" };

    @Override
    public boolean accepts(ElementDefinition definition) {
        return Arrays.asList(NUMERIC_TYPE_NAMES).contains(definition.getType().getTypeName());
    }

    public XPathNumericComparison createFormItem(ElementDefinition definition) {
        return new XPathNumericComparison(definition);
    }
}
