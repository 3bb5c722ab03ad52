/*
 * Holds a duration split into days, hours, minutes, seconds and milliseconds and prints it as
 * clock-style text. fromMillis does the split by repeated division and subtraction, and toString
 * pads each part to a fixed width.
 */
package app.asset;

import java.text.NumberFormat;

public class ElapsedTime
{
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private int millis;
    
    /**
     * Stores the parts as given with no range checks, so a caller may pass, say, 90 minutes and it
     * will print as 90.
     */
    public ElapsedTime(final int days, final int hours, final int minutes, final int seconds, final int millis)
    {
        super();
        
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    public int getDays()
    {
        return days;
    }

    public int getHours()
    {
        return hours;
    }

    public int getMinutes()
    {
        return minutes;
    }

    public int getSeconds()
    {
        return seconds;
    }

    public int getMillis()
    {
        return millis;
    }
    
    /**
     * Days appear only when positive; hours, minutes and seconds get at least two digits and
     * millis three, so 1 day, 3 h, 4 min, 5 s and 6 ms prints as "1 03:04:05.006".
     */
    public String toString()
    {
        String buf = "";
        if (getDays() > 0) buf = buf + getDays() + " ";
        final NumberFormat numFormat = NumberFormat.getIntegerInstance(); 
        numFormat.setMinimumIntegerDigits(2);
        
        buf = buf + numFormat.format(getHours());
        buf = buf + ":";
        buf = buf + numFormat.format(getMinutes());
        buf = buf + ":";
        buf = buf + numFormat.format(getSeconds());
        buf = buf + ".";
        numFormat.setMinimumIntegerDigits(3);
        buf = buf + numFormat.format(getMillis());
        
        return buf;
    }
    
    /**
     * Peels off each unit, largest first: 90,061,001 ms is 1 day, leaving 3,661,001, which is 1
     * hour, leaving 61,001, which is 1 minute, leaving 1,001, which is 1 second and 1 ms.
     */
    public static ElapsedTime fromMillis(final long ms)
    {
        long ms2 = ms;
        
        int days = (int) (ms2 / (24 * 60 * 60 * 1000L));
        // The multiplication is done in long so that days times the millis in a day cannot
        // overflow int.
        ms2 = ms2 - (days * 24L * 60 * 60 * 1000L);
        final int hours = (int) (ms2 / (60 * 60 * 1000L));
        ms2 = ms2 - (hours * 60 * 60 * 1000);
        final int minutes = (int) (ms2 / (60 * 1000L));
        ms2 = ms2 - (minutes * 60 * 1000);
        final int seconds = (int) (ms2 / 1000L);
        final int millis = (int) (ms2 - seconds * 1000);
        
        return new ElapsedTime(days, hours, minutes, seconds, millis);
        
    }
}
