/*
 * Lets Range.parse read range bounds through DateType2.parseDouble.
 */
package app.asset;

class DoubleConverter implements ValueParser {
 final DateType2 outer;

 DoubleConverter(DateType2 d) {
   outer = d;
 }

 public Double parseValue(String repn) {
   return outer.parseDouble(repn);
 }
}
