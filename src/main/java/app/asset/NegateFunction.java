/*
 * Negates one numeric argument and keeps its boxed type for BigDecimal, Double, Float, Long and
 * Integer. Other Number types become Double. A non-number, null included, raises AssertionError.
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

public class NegateFunction extends NamedFunction {
  public static final FunctionDefinition factory = new NegateFactory();

  public NegateFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, 1);
  }

  /**
   * Builds the function straight from one operand, without the argument-count check.
   */
  public NegateFunction(Evaluable arg) {
    super(factory, CollectionUtils.asList(new Evaluable[]{arg}));
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);

    // Negating Integer.MIN_VALUE or Long.MIN_VALUE wraps to the same value, because its positive
    // counterpart does not fit; a Short -5 becomes Double 5.0.
    if (obj instanceof Number) {
      if (obj instanceof BigDecimal)
        return ((BigDecimal) obj).negate();
      else if (obj instanceof Double)
        return -((Double) obj).doubleValue();
      else if (obj instanceof Float)
        return -((Float) obj).floatValue();
      else if (obj instanceof Long)
        return -((Long) obj).longValue();
      else if (obj instanceof Integer)
        return -((Integer) obj).intValue();
      else
        return -((Number) obj).doubleValue();
    } else
      throw new AssertionError("Negate: not a number: " + obj);
  }
}
