package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;
import java.util.List;

/**
 * Divides the first number by the second. Whole numbers that divide exactly stay whole; other
 * whole quotients are doubles. A BigDecimal operand gives a BigDecimal (to 34 digits).
 */
public class DivideFunction extends NamedFunction {
  public static final FunctionDefinition FACTORY = new DivideFactory();

  public DivideFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, args);

    // Exactly two operands: the dividend, then the divisor.
    checkArgumentCount(2, 2);
  }

  /**
   * Builds a quotient node directly from two expressions (the / operator), skipping the argument
   * count check.
   */
  public DivideFunction(Evaluable left, Evaluable right) {
    super(FACTORY, CollectionUtils.asList(new Evaluable[]{left, right}));
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);
    final Object obj2 = evaluateArgument(1);
    // A missing operand gives a missing quotient.
    if (obj == null || obj2 == null)
      return null;

    // Non-numbers raise AssertionError, an Error, so handlers that catch only Exception do not see
    // it.
    if (!(obj instanceof Number))
      throw new AssertionError("Divide: not a number: " + obj);
    if (!(obj2 instanceof Number))
      throw new AssertionError("Divide: not a number: " + obj2);

    final Number num = (Number) obj;
    final Number num2 = (Number) obj2;

    // A zero divisor gives an infinity or NaN, as double division does.
    if (num2.doubleValue() == 0)
      return num.doubleValue() / num2.doubleValue();

    // Comes after the zero test, so a BigDecimal zero divisor gives a double infinity or NaN, not
    // an ArithmeticException.
    if (num instanceof BigDecimal || num2 instanceof BigDecimal)
      return AddFunction.toDecimal(num).divide(AddFunction.toDecimal(num2), MathContext.DECIMAL128);

    // Only Integer and Long take the exact path; Short, Byte, Float and Double fall through to
    // double division.
    if ((num instanceof Long || num instanceof Integer) && (num2 instanceof Long || num2 instanceof Integer)) {
      final long a = num.longValue();
      final long b = num2.longValue();
      // b is never zero here because the zero test ran first. 6 / 3 gives 2; 7 / 2 is not exact
      // and goes on.
      if (a % b == 0) {
        // Two Integers give an Integer; a Long on either side gives a Long.
        if (num instanceof Integer && num2 instanceof Integer)
          return (int) (a / b);
        return a / b;
      }
    }
    // e.g. 7 / 2 gives 3.5.
    return num.doubleValue() / num2.doubleValue();
  }
}
