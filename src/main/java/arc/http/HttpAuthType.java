/*
 * Names the supported HTTP authentication schemes, each with a label; the labels can be listed in
 * lowercase or looked up ignoring case.
 */
package arc.http;

public enum HttpAuthType {
   BASIC  ("Basic"),
   DIGEST ("Digest"),
   NTLM   ("NTLM"),
   OAUTH  ("OAuth");

   public String value() {
      return label;
   }


   public static String[] asArray() {
      int i = 0;
      String[] types = new String[HttpAuthType.values().length];
      for (HttpAuthType type : HttpAuthType.values()) {
         types[i++] = type.value().toLowerCase();
      }
      return types;
   }


   /**
    * Compares against labels rather than constant names, ignoring case, so "ntlm" gives NTLM; null
    * or unmatched text gives null.
    */
   public static HttpAuthType fromString(String type) {
      for (HttpAuthType builtinType : HttpAuthType.values()) {
         if (builtinType.value().equalsIgnoreCase(type)) {
            return builtinType;
         }
      }
      // none found
      return null;
   }


   HttpAuthType(String label) {
      this.label = label;
   }


   private String label;
}
