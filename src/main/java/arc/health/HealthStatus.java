/*
 * Health states each carry a fixed integer rank, from NORMAL at 0 up to UNKNOWN at 4, which drives
 * range checks; each state also maps to a lowercase report string and can be parsed back from its
 * name.
 */
package arc.health;

/** Enumeration of possible states of health. */
public enum HealthStatus {
   NORMAL(0),

   ABNORMAL(1),

   DEGRADED(2),

   CRITICAL(3),

   UNKNOWN(4);


   public int rank() {
      return rankValue;
   }

   public String reportValue() {
      switch(this) {
         case ABNORMAL: return "abnormal";
         case DEGRADED: return "degraded";
         case CRITICAL: return "critical";
         case NORMAL:   return "normal";
         case UNKNOWN:  return "unknown";
      }
      return null;
   }

   /**
    * Both bounds are inclusive and a null bound leaves that side open, so DEGRADED (2) lies in
    * ABNORMAL..CRITICAL (1..3), and any status passes when both are null.
    */
   public boolean inRange(HealthStatus min, HealthStatus max) {
      if (min != null) {
         if (rank() < min.rank()) {
            return false;
         }
      }
      if (max != null) {
         if (rank() > max.rank()) {
            return false;
         }
      }
      return true;
   }

   /**
    * Matches the constant name, not the report string, ignoring case, so "critical" gives
    * CRITICAL; null or unmatched text gives null.
    */
   public static HealthStatus status(String text) {
      if (text == null) {
         return null;
      }
      for (HealthStatus status : HealthStatus.values()) {
         if (status.name().equalsIgnoreCase(text)) {
            return status;
         }
      }
      return null;
   }


   HealthStatus(int rank) {
      this.rankValue = rank;
   }


   private int rankValue;
}
