package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * Returns the size of the single argument if it is a collection,
 * zero if it is null and one otherwise.
 */
public class CountFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new CountFunctionFactory();

  /**
   * @param args list to count
   * @throws InvalidNumberOfArguments on error
   */
  public CountFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 1);
  }

  /**
   * If the result from evaluating the function is a collection this returns the
   * size, otherwise it returns 1, or 0 for null.
   * @throws MissingElementContextException if a member element is required
   * but no member frame exists.
   * @return integer
   */
  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
    final Object val = evaluateArgument(0);

	// A null counts as zero items and any other non-collection value counts as one, so a bare
	// value is a one-element list.
	if (val == null)
	  return Integer.valueOf(0);
	else if (val instanceof Collection) 
	  return Integer.valueOf(((Collection)val).size());
	else
	  return Integer.valueOf(1);
  }
}
