/*
 * Pairs an integer amount with a time unit. The Unit enum runs from milliseconds to years, gives
 * each unit a short label and finds a unit by label ignoring case. It also lists all units, or
 * those from a given unit upward, relying on declaration order.
 */
package arc.mf.dtype;

/**
 * A time duration consists of an amount and a "unit", such as "4 years"
 */

public class TimeDuration {

    private int amount;

    private Unit unit;

    public TimeDuration(int amount, Unit unit) {
        this.amount = amount;
        this.unit = unit;
    }

    public int getAmount() {
        return this.amount;
    }

    public Unit getUnit() {
        return this.unit;
    }

    public enum Unit {
        /**
         * Declaration order runs from smallest to largest, and unitsAtOrAbove depends on it.
         * Labels are distinct, so unitForShortName matches at most one.
         */
        MILLISECONDS("millisecs"), SECONDS("secs"), MINUTES("mins"), HOURS(
                "hours"), DAYS("days"), WEEKS("weeks"), MONTHS("months"), YEARS(
                "years");

        private String label;

        public String shortName() {
            return this.label;
        }

        public static Unit unitForShortName(String aName) {
            Unit[] unitArray = Unit.values();
            for (Unit u : unitArray) {
                if (u.shortName().equalsIgnoreCase(aName)) {
                    return u;
                }
            }
            // A null or unknown name gives null.
            return null;
        }

        public static java.util.List<Unit> all() {
            final Unit[] allUnits = values();
            final java.util.List<Unit> all = new java.util.ArrayList<Unit>(allUnits.length);
            for (Unit u: allUnits) {
                all.add(u);
            }
            return all;
        }

        public static java.util.List<Unit> unitsAtOrAbove(Unit aUnit) {

            final Unit[] allUnits = values();
            int startIndex = 0;

            // Finds aUnit's index. For WEEKS that is 5, so the result is WEEKS, MONTHS, YEARS.
            while (startIndex < allUnits.length) {
                if (allUnits[startIndex].equals(aUnit)) {
                    break;
                } else {
                    startIndex++;
                }
            }

            // A null aUnit leaves startIndex at the array length, giving an empty list.
            final java.util.List<Unit> all = new java.util.ArrayList<Unit>(allUnits.length - startIndex);

            while (startIndex < allUnits.length) {
                all.add(allUnits[startIndex]);
                startIndex++;
            }

            return all;
        }

        private Unit(String aLabel) {
            this.label = aLabel;
        }

    }

}
