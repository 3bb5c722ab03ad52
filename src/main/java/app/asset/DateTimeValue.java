package app.asset;

import java.util.Date;
import java.util.TimeZone;

/**
 * With the default flags, toString prints dd-MMM-yyyy HH:mm:ss in its own zone, or in
 * TimeZones' zone when none is set.
 */
public class DateTimeValue extends Date {
 private boolean timed = true;
 private boolean useMillisFlag = true;
 private boolean millis = false;
 private TimeZone zone = null;

 public DateTimeValue(Date dt) {
   super(dt.getTime());
 }

 public DateTimeValue(long millis) {
   super(millis);
 }

 public String toString() {
   return formatIn(zone != null ? zone : TimeZones.getTimeZone(), millis);
 }

 /**
  * The millis argument, not the field, decides milliseconds, and only while useMillisFlag is set.
  */
 public String formatIn(TimeZone zone, boolean millis) {
   if (timed) {
     if (useMillisFlag) {
       return DateParser.formatZoneMillis(this, zone, millis);
     } else {
       return DateParser.formatZone(this, zone);
     }
   } else {
     return DateParser.formatDateZone(this, zone);
   }
 }
}
