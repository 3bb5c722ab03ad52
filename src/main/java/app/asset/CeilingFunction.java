package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Implements the "ceiling" function which rounds a decimal value up to the
 * closest whole number. For example <code>ceiling(0.1)</code> would be
 * <code>1.0</code> and <code>ceiling(111.9999)</code> would be
 * <code>112.0</code>.
 * <p>
 * Calling <code>ceiling</code> on a non-numeric value will cause
 * the function to return Double.{@link Double#NaN NaN}.
 * </p>
 */
public class CeilingFunction extends NamedFunction {
  /**
   * Factory that creates this function.
   */
  public static final FunctionDefinition FACTORY = new CeilingFunctionFactory();

  public CeilingFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    checkArgumentCount(1, 1);
  }

  /**
   * A null argument gives null; a non-numeric one gives NaN.
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object number = evaluateArgument(0);
    
    if (number == null) {
      return null;
    }
    
    // Integer, Long and Short arguments are already whole, so ceil leaves the value unchanged and
    // only converts it to Double.
    if(number instanceof Integer) {
      return Double.valueOf(Math.ceil(((Integer) number).intValue()));
    }
    if(number instanceof Long) {
      // For a Long beyond 2^53, the conversion to double may round it, so the result can differ
      // from the input.
      return Double.valueOf(Math.ceil(((Long) number).longValue()));
    }
    if(number instanceof Short) {
      return Double.valueOf(Math.ceil(((Short) number).shortValue()));
    }
    // All other Number types go through doubleValue; for example 111.9999 gives 112.0.
    if(number instanceof Number) {
      return Double.valueOf(Math.ceil(((Number) number).doubleValue()));
    }

    return Double.NaN;
  }
}
