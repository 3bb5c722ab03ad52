/*
 * Adapts a FormatDateFunction into a Transformer2, so each transform call passes the object to
 * formatDate with the format and pattern fixed at construction.
 */
package app.asset;

class DateFormatMapper implements Transformer2 {
  final FormatDateFunction function;
  final String format;
  final String pattern;

  DateFormatMapper(FormatDateFunction function, String format, String pattern) {
    this.function = function;
    this.format = format;
    this.pattern = pattern;
  }

  @Override
  public Object transform(Object obj) {
    return function.formatDate(obj, format, pattern);
  }
}
