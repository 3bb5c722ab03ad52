package arc.http;

/** Enumeration of supported HTTP actions. */
public enum HttpVerb {

   GET    ("get"),
   POST   ("post"),
   PUT    ("put"),
   PATCH  ("patch"),
   DELETE ("delete"),
   HEAD   ("head"),
   OPTIONS("options"),
   TRACE  ("trace");



   /** Associated string value. */
   public String value() {
      return label;
   }


   /** Array of strings for each HTTP verb. */
   public static String[] asArray() {
      int i = 0;
      String[] verbs = new String[HttpVerb.values().length];
      for (HttpVerb verb : HttpVerb.values()) {
         // Values are lowercase, as declared.
         verbs[i++] = verb.value();
      }
      return verbs;
   }


   /** Array of strings for each HTTP verb converted to uppercase. */
   public static String[] asArrayUpperCase() {
      int i = 0;
      String[] verbs = new String[HttpVerb.values().length];
      for (HttpVerb verb : HttpVerb.values()) {
         // Uppercase form, for example "GET" or "OPTIONS".
         verbs[i++] = verb.value().toUpperCase();
      }
      return verbs;
   }


   /** Gets the HTTP action by its string (case insensitive) value.
    * @param type Value to compare against.
    * @return The associated type or GET if not found.
    */
   public static HttpVerb fromString(String type) {
      // Case-insensitive; anything unmatched, null included, falls back to GET instead of null.
      for (HttpVerb verb : HttpVerb.values()) {
         if (verb.value().equalsIgnoreCase(type)) {
            return verb;
         }
      }
      return GET;
   }


   /** Constructs a new instance of HttpVerb.
    * @param label HTTP action string value.
    */
   HttpVerb(String label) {
      this.label = label;
   }


   /** HTTP action string value. */
   private String label;

}
