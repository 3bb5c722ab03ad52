/*
 * Holds one date search criterion: an operator, which starts as AFTER, and a chosen date.
 * setOperator and setDate call notifyChanged, while setValue assigns without notifying, which
 * suits seeding from a stored value. Without a date, getPrompt returns null and isValid is false.
 */
package app.asset;

import arc.mf.widgets.search.Operator;

import java.util.Date;

public class DateSearchModel extends SearchCriterion2 {

    private Operator operator;
    private Date date;
    private boolean useLocalFormat = false;

    public DateSearchModel(ElementDefinition def) {
        super(def);
        // Elements whose DateType has time enabled switch formatDate to the seconds-precision
        // date-time format.
        operator = Operator.AFTER;

        /*
         * Date-time fields use the date-time format. This affects
         * the way the picker is built and the way dates are formatted.
         */
        if (def.getType() instanceof DateType) {
            DateType type = (DateType) def.getType();
            if (type.isTimeEnabled()) {
                this.useLocalFormat = true;
            }
        }
    }

    @Override
    public String getPrompt() {
        if (date == null) {
            return null;
        }
        // For example, key mtime with AFTER gives xpath(mtime), then the operator's query text,
        // then the formatted date in single quotes.
        return "xpath(" + this.getKey() + ") " + this.getOperator().queryOperator() + " '" + formatDate(date) + "'";
    }

    private String formatDate(Date date) {
        if (useLocalFormat) {
            return DateUtils.newDateTimeSecondsFormat().format(date);
        }
        return DateUtils.newDateOnlyFormat().format(date);
    }

    @Override
    public boolean isValid() {
        return date != null;
    }

    public Operator getOperator() {
        return this.operator;
    }

    public boolean isUseLocalFormat() {
        return this.useLocalFormat;
    }

    public void setOperator(Operator op) {
        this.operator = op;
        notifyChanged();
    }

    @Override
    public Date getValue() {
        return date;
    }

    public void setDate(Date d) {
        this.date = d;
        notifyChanged();
    }

    /**
     * A null or non-Date value leaves the current date unchanged.
     */
    public void setValue(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Date) {
            date = (Date) value;
        }
    }
}
