package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.utils.TypeCast;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * The truth value of expression values, and the "cast" function.
 * <p>
 * A value is true when it is: Boolean true; a number other than zero (and not NaN); text that
 * reads as yes ("true", "yes", "y" or "1", ignoring case and surrounding space); a non-empty
 * collection; or any other non-null object. Null, other text and empty collections are false.
 * <p>
 * {@code cast(value, example)} converts the value to the type of the example value, e.g.
 * {@code cast('12', 0)} gives the integer 12 and {@code cast('yes', false)} gives true.
 */
public class Truthiness extends NamedFunction {

  /** Factory of the "cast" function. */
  public static final FunctionDefinition FACTORY = new CastFunctionFactory();

  public Truthiness(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    // Two arguments: the value, and the example whose type it is cast to.
    checkArgumentCount(2, 2);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object value = evaluateArgument(0);
    Object example = evaluateArgument(1);
    // Nothing to convert, or no type to convert to: the value passes through.
    if (value == null || example == null) {
      return value;
    }
    try {
      // A failed cast becomes a function error that starts with the function's name.
      return TypeCast.cast(value, example);
    } catch (ClassCastException e) {
      throw new FunctionErrorException(getName() + ": " + e.getMessage());
    }
  }

  /**
   * Returns the truth value of the given value.
   */
  public static boolean isTrue(Object value) {
    if (value == null) {
      return false;
    }
    if (value instanceof Boolean) {
      return ((Boolean) value).booleanValue();
    }
    if (value instanceof Number) {
      double d = ((Number) value).doubleValue();
      // NaN is unequal to zero, so it needs its own check. 0.0 and -0.0 are false, 0.1 is true.
      return d != 0 && !Double.isNaN(d);
    }
    if (value instanceof CharSequence) {
      String text = value.toString().trim();
      // Only "1" counts as a numeric yes in text. "2" and "01" are false, although the numbers 2
      // and 1 are true.
      return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("yes") || text.equalsIgnoreCase("y") || text.equals("1");
    }
    if (value instanceof Collection) {
      return !((Collection) value).isEmpty();
    }
    // Every other non-null object is true, including an empty array or an empty map.
    return true;
  }

  /**
   * Same as {@link #isTrue(Object)}.
   */
  public static boolean isTruthy(Object value) {
    return isTrue(value);
  }
}
