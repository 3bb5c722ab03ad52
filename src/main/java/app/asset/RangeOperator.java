/*
 * An Operator whose symbol and operand are both "range"; only the description varies, and
 * DEFAULT_RANGE is the shared default instance.
 */
package app.asset;

public class RangeOperator extends Operator {
  public static final RangeOperator DEFAULT_RANGE = new RangeOperator();

  public RangeOperator() {
    super("range", "Value is within the specified range");
  }

  public RangeOperator(String description) {
    super("range", description);
  }
}
