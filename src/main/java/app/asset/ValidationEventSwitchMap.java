/*
 * Holds a lookup array, indexed by ValidationReport.Event ordinal, that switch statements over
 * events can use to pick their case.
 */
package app.asset;

import arc.mf.dtype.ValidationReport;

/**
 * Maps {@link ValidationReport.Event} constants to switch case indices.
 */
public class ValidationEventSwitchMap {
    /**
     * ERROR maps to 1 and WARNING to 2; any other constant keeps the array default of 0.
     */
    public static final int[] $SwitchMap$arc$mf$xml$defn$ValidationReport$Event = new int[ValidationReport.Event.values().length];

    static {
        // If a constant is absent at run time, NoSuchFieldError is swallowed and its slot stays 0.
        try {
            $SwitchMap$arc$mf$xml$defn$ValidationReport$Event[ValidationReport.Event.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$arc$mf$xml$defn$ValidationReport$Event[ValidationReport.Event.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
