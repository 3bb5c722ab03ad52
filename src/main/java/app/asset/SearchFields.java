/*
 * Static registry of search view factories, with lookups over it. populate builds a fixed, ordered
 * list with one factory per operator for distinct-value, relative-date, date, numeric and string
 * comparisons, and publishes it as an unmodifiable list. getApplicableOperators keeps the
 * factories whose filter accepts an element definition. findOperator returns the first of those
 * whose isSupported accepts a prompt text.
 */
package app.asset;

import arc.mf.widgets.search.Operator;
import arc.mf.widgets.search.fields.distinctvalue.DistinctValueOperator;
import arc.mf.widgets.search.fields.numericcomparison.NumericComparisonOperator;
import arc.mf.widgets.search.fields.stringcomparison.StringComparisonOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchFields {

    private static List fieldTypes;

    /**
     * populate must run before any lookup: until then fieldTypes is null, and
     * getApplicableOperators fails on iterator(). Each call replaces the list with a new one.
     */
    public static void populate() {
        List l = new ArrayList();

        l.add(new DistinctValueOperatorImpl(DistinctValueOperator.DEFINITION));
        l.add(new DistinctValueOperatorImpl(DistinctValueOperator.PRESENT));
        // Order matters to findOperator, because the first matching factory wins; relative-date
        // factories are therefore tried before the date factories.
        l.add(new RelativeDateOperator(Operator.AFTER));
        l.add(new RelativeDateOperator(Operator.BEFORE));
        l.add(new DateSearchOperator(Operator.AFTER));
        l.add(new DateSearchOperator(Operator.BEFORE));
        l.add(new NumericComparisonField(NumericComparisonOperator.GREATER_THAN));
        l.add(new NumericComparisonField(NumericComparisonOperator.GREATER_THAN_EQUAL_TO));
        l.add(new NumericComparisonField(NumericComparisonOperator.LESS_THAN));
        l.add(new NumericComparisonField(NumericComparisonOperator.LESS_THAN_EQUAL_TO));
        l.add(new NumericComparisonField(NumericComparisonOperator.EQUAL_TO));
        l.add(new StringComparisonField(StringComparisonOperator.STARTS_WITH));
        l.add(new StringComparisonField(StringComparisonOperator.ENDS_WITH));
        l.add(new StringComparisonField(StringComparisonOperator.CONTAINS));
        l.add(new StringComparisonField(StringComparisonOperator.EQ));
        l.add(new StringComparisonField(StringComparisonOperator.GT));
        l.add(new StringComparisonField(StringComparisonOperator.GTE));
        l.add(new StringComparisonField(StringComparisonOperator.LT));
        l.add(new StringComparisonField(StringComparisonOperator.LTE));

        fieldTypes = Collections.unmodifiableList(l);
    }

    public static List getFieldTypes() {
        return fieldTypes;
    }

    /**
     * Returns null for a null definition, when no factory applies, or when none supports the
     * prompt. DateSearchOperator rejects a null prompt.
     */
    public static SearchViewFactory findOperator(ElementDefinition def, String prompt) {
        if (def == null) {
            return null;
        }
        List l = getApplicableOperators(def);
        if (CollectionUtils.isNullOrEmpty(l)) {
            return null;
        }
        for (Iterator i = l.iterator(); i.hasNext();) {
            SearchViewFactory o = (SearchViewFactory) i.next();
            if (o.isSupported(prompt)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Builds a new mutable list on each call, in registry order; an empty list means no factory
     * accepts the element.
     */
    public static List getApplicableOperators(ElementDefinition def) {
        List applicable = new ArrayList();
        List all = getFieldTypes();
        Iterator i = all.iterator();
        while (i.hasNext()) {
            SearchViewFactory field = (SearchViewFactory) i.next();
            NodeFilter filter = field.getFilter();
            if (filter.accepts(def)) {
                applicable.add(field);
            }
        }
        return applicable;
    }
}
