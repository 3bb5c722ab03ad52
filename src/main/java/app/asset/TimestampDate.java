package app.asset;

import java.util.Date;

/**
 * A date carrying a flag that tells whether it includes a time of day.
 */
public class TimestampDate extends Date {
  /**
   * Set when the date was parsed from text containing a time part.
   */
  private boolean hasTime;
  
  public TimestampDate(long time, boolean hasTime) {
    super(time);
    
    this.hasTime = hasTime;
  }
}
