/*
 * Parses "h:m:s:f" timecodes and converts them to seconds at a given frame rate.
 */
package app.asset;

import java.util.List;

public class Timecode {

    private int hours, minutes, seconds, frames;

    public Timecode(int h, int m, int s, int f) {
        this.hours = h;
        this.minutes = m;
        this.seconds = s;
        this.frames = f;
    }

    public double toSeconds(double frameRate) {
        // Example: 00:01:30:12 at 25 frames per second gives 90 + 12/25 = 90.48. A zero frame rate
        // makes the fraction infinite, or NaN when frames is also zero.
        double fraction = this.frames / frameRate;
        return this.hours * 3600 + this.minutes * 60 + this.seconds + fraction;
    }

    public static Timecode parse(String tc) {
        if (tc == null) {
            return null;
        }

        List fields = new StringSplitter(tc, ":").getParts();
        // Anything other than exactly four parts, or any part that is not an integer, returns
        // null. Values are not range-checked, so "00:75:00:00" parses.
        if (fields == null || fields.size() != 4) {
            return null;
        }

        try {
            int h = Integer.parseInt((String) fields.get(0));
            int m = Integer.parseInt((String) fields.get(1));
            int s = Integer.parseInt((String) fields.get(2));
            int f = Integer.parseInt((String) fields.get(3));

            return new Timecode(h, m, s, f);
        } catch (Throwable t) {
            return null;
        }
    }
}
