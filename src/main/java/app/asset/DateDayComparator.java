package app.asset;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders dates by calendar day, treating two times on the same day as equal.
 */
public final class DateDayComparator implements Comparator {
    /**
     * The day is taken in the default time zone, since Calendar.getInstance is used.
     */
    public int compareDays(final Date d1, final Date d2) {
        final long ms = d1.getTime() - d2.getTime();

        // If they differ by more than a day, then order by the difference.
        if (Math.abs(ms) > 24*60*60*1000L) return Digits.sign(ms);

        // Compare the day of the year.
        final Calendar cd = Calendar.getInstance();
        // Only the day of year is compared, so dates within a day of each other that fall in
        // different years, such as 31 Dec and 1 Jan, count as different days.
        cd.setTime(d1);
        final int doy1 = cd.get(Calendar.DAY_OF_YEAR);
        cd.setTime(d2);
        final int doy2 = cd.get(Calendar.DAY_OF_YEAR);
        if (doy1 == doy2) return 0; else return Digits.sign(ms);    
    }
    
    @Override
    public int compare(final Object o1, final Object o2) {
        return compareDays((Date) o1, (Date) o2);
    }
 
}
