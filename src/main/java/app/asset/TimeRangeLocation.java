/*
 * Time-range annotation location in seconds. It is read from a time-range element or, failing
 * that, from a timecode element, and instances order by start time.
 */
package app.asset;

import arc.mf.model.asset.annotation.Location;

public class TimeRangeLocation extends Location {

    private double start, end;

    public TimeRangeLocation(XmlElement e) {
        super(Location.Type.TIME_RANGE);

        XmlElement tr0 = e.element("time-range");
        if (tr0 == null) {
            // fall back to a timecode range
            XmlElement tr1 = e.element("timecode");
            if (tr1 != null) {
                Timecode s = Timecode.parse(tr1.value("start"));
                Timecode en = Timecode.parse(tr1.value("end"));
                if (s == null) {
                    // An unparsable start sets both ends to -1. With neither a time-range nor a
                    // timecode element, both stay 0.0.
                    this.start = -1;
                    this.end = -1;
                } else {
                    // Example: a start of "00:01:00:15" gives 60 + 15/29.97 ≈ 60.5005 seconds. A
                    // bad or missing end falls back to the start.
                    this.start = s.toSeconds(29.97);
                    if (en == null) {
                        this.end = this.start;
                    } else {
                        this.end = en.toSeconds(29.97);
                    }
                }
            }
        } else {
            this.start = tr0.selectDouble("start");
            // A missing end defaults to the start, giving a zero-length range.
            this.end = tr0.selectDouble("end", this.start);
        }
    }

    public double getStart() {
        return this.start;
    }

    public int compareStart(Location l) {
        if (l instanceof TimeRangeLocation) {
            TimeRangeLocation rl = (TimeRangeLocation) l;
            // Only the sign of the difference is used. Any other Location kind compares as -1
            // whichever side it is on.
            double distance = this.getStart() - rl.getStart();
            if (distance < 0) {
                return -1;
            } else if (distance > 0) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    @Override
    public int compareTo(Object o) {
        // A non-Location argument fails the cast with ClassCastException.
        return this.compareStart((Location)o);
    }
}
