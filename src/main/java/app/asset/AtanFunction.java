/*
 * Computes the arc tangent of one expression argument as a boxed double. AtanFactory names the
 * function "atan" and builds instances; the constructor checks the argument count, and evaluate()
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
 * Implements the {@code atan()} function.
 * 
 *  @see Math#atan(double)
 */
public class AtanFunction extends NamedFunction
{
  public static final FunctionDefinition FACTORY = new AtanFactory();
  /**
   * @param arguments the function arguments
   * @throws InvalidNumberOfArguments if the number of arguments is incorrect
   */
  public AtanFunction(List arguments) throws InvalidNumberOfArguments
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
      return(null);
    }
    else if(arg0 instanceof Integer)
    {
      // Integral values widen to double; 1 gives about 0.785.
      return(Math.atan(((Integer) arg0).intValue()));
    }
    else if(arg0 instanceof Long)
    {
      return(Math.atan(((Long) arg0).longValue()));
    }
    else if(arg0 instanceof Short)
    {
      return(Math.atan(((Short) arg0).shortValue()));
    }
    else if (arg0 instanceof Number)
    {
      return(Math.atan(((Number) arg0).doubleValue()));
    }
    else
    {
      // Any non-numeric value, such as a string, gives NaN instead of an error.
      return(Double.NaN);
    }
  }
}
