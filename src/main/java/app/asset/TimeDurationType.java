/*
 * Data type for time durations, offering equality and ordering operators and holding a list of
 * allowed units whose first entry is the default.
 */
package app.asset;

import arc.mf.dtype.TimeDuration;

import java.util.Collection;
import java.util.List;

public class TimeDurationType extends DataType {
    public static final List operators = CollectionUtils.asList(new Operator[]{
            Operators.EQUALS,
            Operators.NOT_EQUALS,
            Operators.GREATER_THAN,
            Operators.GREATER_THAN_OR_EQUAL,
            Operators.LESS_THAN,
            Operators.LESS_THAN_OR_EQUAL
            });

    private List units;

    private TimeDuration.Unit defaultUnit;

    public TimeDurationType() {
        this(null);
    }

    public TimeDurationType(List units) {
        super("time-duration");
        // A null list means every unit from TimeDuration.Unit. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (units == null) {
            this.units = TimeDuration.Unit.all();
        } else {
            this.units = units;
        }
        this.defaultUnit = (TimeDuration.Unit) this.units.get(0); // Just take
                                                                  // the first.
    }

    public TimeDuration.Unit getDefaultUnit() {
        return this.defaultUnit;
    }

    @Override
    public void validate(Object o, ValidationSink sink) {
        // Only TimeDuration objects pass; text is rejected, not parsed.
        if (o instanceof TimeDuration) {
            sink.accept(o);
        } else {
            sink.reject(o, "Not a time duration");
        }
    }

    public Collection getUnits() {
        return units;
    }
}
