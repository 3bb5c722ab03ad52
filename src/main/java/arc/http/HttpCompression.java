package arc.http;

import java.util.List;

/** Defines the possible HTTP compression types and the utility routine
 *  for determining the most preferred type of format.
 */
public enum HttpCompression {

   NONE,
   GZIP,
   DEFLATE;


   /** Returns the most preferred compression type that is available.
    *
    * @param compressionTypes A list of available compression algorithms.
    *
    * @return The most preferred compression algorithm that is present in
    *         the list of available algorithms. If no appropriate compression
    *         type is found in the list then null is returned.
    */
   public static HttpCompression preferred(List compressionTypes) {
      // GZIP wins over DEFLATE whatever the list order; a list holding only NONE also yields null.
      if (compressionTypes == null || compressionTypes.isEmpty()) {
         return null;
      }
      // contains compares the enum constants themselves, so strings such as "gzip" in the list
      // never match.
      if (compressionTypes.contains(HttpCompression.GZIP)) {
         return HttpCompression.GZIP;
      }
      else if (compressionTypes.contains(HttpCompression.DEFLATE)) {
         return HttpCompression.DEFLATE;
      }
      return null;
   }
}
