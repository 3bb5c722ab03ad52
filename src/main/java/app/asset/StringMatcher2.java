package app.asset;

/** Checks whether a value is accepted by a named service. */
public interface StringMatcher2 {
 /** Determines whether the service accepts the value.
  *
  * @param service The name of the service to consult.
  * @param value The value to be checked.
  * @param caseSensitive Whether the comparison is case sensitive. */
 public boolean matches(String service, String value, boolean caseSensitive);
}
