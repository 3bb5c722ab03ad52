package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Adds two numbers, keeping the most precise type the operand pair allows; a date and a number
 * add as epoch milliseconds; when either operand is a string the two are joined as text.
 */
public class AddFunction extends NamedFunction {
  public static final FunctionDefinition FACTORY = new AddFactory();

  public AddFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, args);

    checkArgumentCount(2, 2);
  }

  /**
   * Builds a sum node directly from two expressions (the + operator), skipping the argument count
   * check.
   */
  public AddFunction(Evaluable left, Evaluable right) {
    // No count check here: exactly two operands are passed by construction.
    super(FACTORY, CollectionUtils.asList(new Evaluable[]{left, right}));
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);
    final Object obj2 = evaluateArgument(1);
    // A null operand gives the other operand unchanged.
    if (obj == null)
      return obj2;
    else if (obj2 == null)
      return obj;

    // Text wins over numbers: "a" + 1 gives "a1", and 1 + "2" gives "12".
    if (obj instanceof String || obj2 instanceof String)
      return obj.toString() + obj2.toString();

    // The result is epoch milliseconds as a Long, not a Date; a fractional number is truncated by
    // longValue, so 1.9 adds 1.
    if (obj instanceof Date && obj2 instanceof Number)
      return ((Date) obj).getTime() + ((Number) obj2).longValue();
    if (obj instanceof Number && obj2 instanceof Date)
      return ((Number) obj).longValue() + ((Date) obj2).getTime();

    if (obj instanceof Number && obj2 instanceof Number) {
      final Number num = (Number) obj;
      final Number num2 = (Number) obj2;

      // Long and Integer mix to a Long: Integer 2 + Long 3 gives Long 5. Two Integers stay an
      // Integer.
      if (num instanceof Long && num2 instanceof Long)
        return num.longValue() + num2.longValue();
      else if (num instanceof Long && num2 instanceof Integer)
        return num.longValue() + num2.intValue();
      else if (num instanceof Integer && num2 instanceof Integer)
        return num.intValue() + num2.intValue();
      else if (num instanceof Integer && num2 instanceof Long)
        return num.longValue() + num2.longValue();
      else if (num instanceof BigDecimal || num2 instanceof BigDecimal)
        return toDecimal(num).add(toDecimal(num2));
      else
        return num.doubleValue() + num2.doubleValue();
    }

    // Other operands, such as two dates, give null.
    return null;
  }

  /**
   * BigDecimal.valueOf uses the value's text form, so 0.1 stays 0.1.
   */
  static BigDecimal toDecimal(Number num) {
    if (num instanceof BigDecimal)
      return (BigDecimal) num;
    else if (num instanceof Long || num instanceof Integer || num instanceof Short || num instanceof Byte)
      return BigDecimal.valueOf(num.longValue());
    else
      return BigDecimal.valueOf(num.doubleValue());
  }
}
