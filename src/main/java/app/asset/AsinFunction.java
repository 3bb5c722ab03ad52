/*
 * Computes the arc sine of one expression argument as a boxed double. AsinFactory names the
 * function "asin" and builds instances; the constructor checks the argument count, and evaluate()
 * evaluates the argument and picks a branch by its runtime type.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Implements the {@code asin()} function.
 * 
 * @see Math#asin(double)
 */
public class AsinFunction extends NamedFunction
{
  public static final FunctionDefinition FACTORY = new AsinFactory();
  /**
   * @param arguments the function arguments
   * @throws InvalidNumberOfArguments if the number of arguments is incorrect
   */
  public AsinFunction(List arguments) throws InvalidNumberOfArguments
  {
    super(FACTORY, arguments);
    // Both bounds are 1, so any count other than one throws.
    this.checkArgumentCount(1, 1);
  }
  /**
   * @see Evaluable#evaluate()
   */
  @Override
  public Object evaluate()
  throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, 
      MissingElementContextException, ParseException
  {
    Object arg0 = this.evaluateArgument(0);
    if (arg0 == null)
    {
      // A null argument yields null, not NaN.
      return(null);
    }
    else if(arg0 instanceof Integer)
    {
      // Integral values widen to double; outside -1..1, such as 2, Math.asin gives NaN.
      return(Math.asin(((Integer) arg0).intValue()));
    }
    else if(arg0 instanceof Long)
    {
      return(Math.asin(((Long) arg0).longValue()));
    }
    else if(arg0 instanceof Short)
    {
      return(Math.asin(((Short) arg0).shortValue()));
    }
    else if (arg0 instanceof Number)
    {
      return(Math.asin(((Number) arg0).doubleValue()));
    }
    else
    {
      return(Double.NaN);
    }
  }
}
