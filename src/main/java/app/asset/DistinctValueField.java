/*
 * Holds the distinct values chosen for one element and turns them into a query clause. getPrompt
 * writes one xpath equality per value, joined by " or ". isValid requires a non-empty list.
 * setValues and setOperator call notifyChanged, while setValueFromObject assigns without
 * notifying. The DistinctValueSource built with this field is exposed through getValueLoader, and
 * reset passes on to it.
 */
package app.asset;

import arc.mf.widgets.search.fields.distinctvalue.DistinctValueOperator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DistinctValueField extends SearchCriterion2 {

    public DistinctValueField(ElementDefinition elementDescriptor) {
        super(elementDescriptor);
    }

    @Override
    public String getPrompt() {
        List fetchedValues = getValues();
        if (fetchedValues == null || fetchedValues.size() == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (Iterator i = fetchedValues.iterator(); i.hasNext();) {
            DistinctValue item = (DistinctValue) i.next();

            if (builder.length() > 0) {
                builder.append(" or ");
            }

            builder.append("xpath(");
            builder.append(getKey());
            builder.append(") = ");
            builder.append(quote(item.getValue(), getType()));
        }

        // Example: values a and b give (xpath(k) = A or xpath(k) = B), where A and B are what
        // quote returns for each value; a single value gets no parentheses.
        if (fetchedValues.size() > 1) {
            // wrap all the sub queries in parentheses.
            builder.insert(0, "(");
            builder.append(")");
        }

        return builder.toString();
    }

    @Override
    public boolean isValid() {
        return getValues() != null && getValues().size() != 0;
    }

    @Override
    public void reset() {
        this.valueLoader.reset();
    }

    /** Get values */
    public List getValues() {
        return values;
    }

    /** Set values */
    public void setValues(List values) {
        // A null argument stores an empty list rather than null, so isValid turns false and
        // getPrompt returns null; any other list is copied into a new ArrayList.
        if (values == null) {
            this.values = new ArrayList();
        } else {
            this.values = new ArrayList(values);
        }
        notifyChanged();
    }

    public DistinctValueSource getValueLoader() {
        return this.valueLoader;
    }

    @Override
    public Object getValue() {
        // Only the first value is returned when several are set.
        if (CollectionUtils.isNullOrEmpty(values)) {
            return null;
        } else {
            return values.get(0);
        }
    }

    /**
     * Objects that are not a DistinctValue are ignored, and unlike setValues no change
     * notification is sent.
     */
    public void setValueFromObject(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof DistinctValue) {
            values = CollectionUtils.asList((DistinctValue) value);
        }
    }

    public DistinctValueOperator getOperator() {
        return this.operator;
    }

    public void setOperator(DistinctValueOperator op) {
        this.operator = op;
        notifyChanged();
    }

    private List values;
    private DistinctValueSource valueLoader = new DistinctValueSource(this);
    private DistinctValueOperator operator;
}
