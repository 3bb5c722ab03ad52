/*
 * Multiplies two numeric arguments and picks the result type from the operand types. Integer and
 * Long pairs stay integral. BigDecimal with a BigDecimal or a boxed primitive stays BigDecimal.
 * Everything else falls back to double. A null argument gives Integer 0, and a non-number raises
 * AssertionError. A second constructor builds the function straight from two Evaluable operands.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

public class MultiplyFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MultiplyFactory();

  public MultiplyFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(2, 2);
  }

  /**
   * Passes exactly two operands, so no argument-count check is made.
   */
  public MultiplyFunction(Evaluable left, Evaluable right) {
    super(factory, CollectionUtils.asList(new Evaluable[]{left, right}));
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);
    final Object obj2 = evaluateArgument(1);
    // The null checks come before the type checks, so null times a String gives 0 rather than an
    // error.
    if (obj == null)
      return 0;
    else if (obj2 == null)
      return 0;

    if (obj instanceof Number) {
      final Number num = (Number) obj;
      // BigDecimal.valueOf(double) goes through Double.toString, so a Double 0.1 becomes exactly
      // 0.1, but a Float 0.1f is widened first and becomes 0.10000000149011612.
      if (obj2 instanceof Number) {
        final Number num2 = (Number) obj2;

        // Integer times Integer uses int arithmetic and wraps, so 65536 * 65536 gives 0; a Long
        // operand widens to long. Short, Byte, and pairs such as Long with Double fall to double,
        // so Long 3 times Double 0.5 gives 1.5.
        if (num instanceof Long && num2 instanceof Long)
          return num.longValue() * num2.longValue();
        else if (num instanceof Long && num2 instanceof Integer)
          return num.longValue() * num2.intValue();
        else if (num instanceof Integer && num2 instanceof Integer)
          return num.intValue() * num2.intValue();
        else if (num instanceof Integer && num2 instanceof Long)
          return num.longValue() * num2.longValue();
        else if (num instanceof BigDecimal && num2 instanceof BigDecimal)
          return ((BigDecimal) num).multiply((BigDecimal) num2);
        else if (num instanceof BigDecimal && num2 instanceof Double)
          return ((BigDecimal) num).multiply(BigDecimal.valueOf(((Double) num2).doubleValue()));
        else if (num instanceof BigDecimal && num2 instanceof Float)
          return ((BigDecimal) num).multiply(BigDecimal.valueOf(((Float) num2).floatValue()));
        else if (num instanceof BigDecimal && num2 instanceof Long)
          return ((BigDecimal) num).multiply(BigDecimal.valueOf(((Long) num2).longValue()));
        else if (num instanceof BigDecimal && num2 instanceof Integer)
          return ((BigDecimal) num).multiply(BigDecimal.valueOf(((Integer) num2).intValue()));
        else if (num2 instanceof BigDecimal && num instanceof Double)
          return ((BigDecimal) num2).multiply(BigDecimal.valueOf(((Double) num).doubleValue()));
        else if (num2 instanceof BigDecimal && num instanceof Float)
          return ((BigDecimal) num2).multiply(BigDecimal.valueOf(((Float) num).floatValue()));
        else if (num2 instanceof BigDecimal && num instanceof Long)
          return ((BigDecimal) num2).multiply(BigDecimal.valueOf(((Long) num).longValue()));
        else if (num2 instanceof BigDecimal && num instanceof Integer)
          return ((BigDecimal) num2).multiply(BigDecimal.valueOf(((Integer) num).intValue()));
        else
          return num.doubleValue() * num2.doubleValue();
      } else
        throw new AssertionError("Multiply: not a number: " + obj2);
    }

    // Reached when the first argument is a non-number, such as a String.
    throw new AssertionError("Multiply: not a number: " + obj);
  }
}
