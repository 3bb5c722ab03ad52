/*
 * Implements the single-argument "boolean" function, which evaluates its argument and converts the
 * result with Truthiness.isTruthy. Its rebuild method can let a NamedFunction argument's
 * simplified form take the place of this function.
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
 * Function implementation of the "boolean" method allowing you to evaluate a valid boolean expression.
 */
public class BooleanFunction extends NamedFunction {
  /** Factory that creates this function. */
  public static final FunctionDefinition FACTORY = new BooleanFunctionFactory();

  public BooleanFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    checkArgumentCount(1, 1);
  }

  @Override
  public Evaluable rebuild() {
    // If the argument is a NamedFunction whose simplify returns non-null, that expression is
    // returned and stands in for this function; otherwise this function is kept.
    Evaluable exc = getArgument(0);
   if(exc instanceof NamedFunction) {
      exc = ((NamedFunction) exc).simplify();
      if(exc != null) {
        return exc;
      }
    }
    return this;
  }
  
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException { 
     return Truthiness.isTruthy(evaluateArgument(0));
  }
}
