/*
 * Pairs an amount with a span unit, and two values are equal when both parts match. computeDateAgo
 * moves the current time back by the amount in that unit. toString gives the amount followed by a
 * singular or plural unit label. equals and hashCode use the same two fields.
 */
package app.asset;

import arc.mf.widgets.search.fields.relativedate.RelativeDateField.SpanType;

import java.util.Calendar;
import java.util.Date;

public class RelativeDateValue {

    public RelativeDateValue(SpanType spanType, int amount) {
        spanType_ = spanType;
        amount_ = amount;
    }

    /** Get  spanType */
    public SpanType getSpanType() {
        return spanType_;
    }

    /** Get  amount */
    public int getAmount() {
        return amount_;
    }

    /** Returns the current time minus this relative amount; the given date is not used. */
    public Date computeDateAgo(Date date) {
        int amt = getAmount();
        // Calendar.getInstance starts at the current time in the default time zone and locale.
        Calendar cal = Calendar.getInstance();
        switch (getSpanType()) {
            case DAY:
                // Example: amount 3 with DAY moves back three days; a negative amount moves
                // forward instead.
                cal.add(Calendar.DAY_OF_YEAR, -amt );
                return cal.getTime();
            case WEEK:
                cal.add(Calendar.WEEK_OF_YEAR, -amt);
                return cal.getTime();
            case MONTH:
                cal.add(Calendar.MONTH, -amt);
                return cal.getTime();
            case YEAR:
                cal.add(Calendar.YEAR, -amt);
                return cal.getTime();
        }

        // Reached only for a span type not listed above.
        return null;
    }

    @Override
    public String toString() {
        SpanType type = getSpanType();

        StringBuilder builder = new StringBuilder();
        builder.append(getAmount());
        builder.append(" ");
        // Any amount except 1, including 0, uses the plural label.
        if (getAmount() != 1) {
            builder.append(type.pluralLabel());
        } else {
            builder.append(type.singularLabel());
        }

        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // An exact class check, so an instance of a subclass never equals an instance of this
        // class.
        if (obj.getClass() != RelativeDateValue.class) {
            return false;
        }

        RelativeDateValue other = (RelativeDateValue) obj;
        return other.getAmount() == getAmount()
            && other.getSpanType() == getSpanType();
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31*result + getAmount();
        result = 31*result + getSpanType().hashCode();
        return result;
    }

    private final SpanType spanType_;

    private final int amount_;
}
