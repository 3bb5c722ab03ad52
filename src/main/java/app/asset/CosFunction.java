package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Basic function to determine the cos.
 */
public class CosFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new CosFunctionFactory();

  public CosFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 1);
  }

  /**
   * Evaluate a single number, or return NaN if it is not a number.
   * @return {@link Number}, {@link Double#NaN} or null for a null argument
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	final Object expr = evaluateArgument(0);

	// Null stays null and non-numbers give NaN, so a bad input never throws.
	if (expr == null)
	  return null;
	else if (expr instanceof Integer)
	  return Math.cos(((Integer)expr).intValue());
	else if (expr instanceof Long)
	  return Math.cos(((Long)expr).longValue());
	else if (expr instanceof Short)
	  return Math.cos(((Short)expr).shortValue());
	else if (expr instanceof Number)
	  return Math.cos(((Number)expr).doubleValue());
	else 
	  return Double.NaN;
  }
}
