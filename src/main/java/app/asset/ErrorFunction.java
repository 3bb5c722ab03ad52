/*
 * Aborts evaluation by throwing a FunctionErrorException whose message is the string form of its
 * single argument, so evaluate never returns a value.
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
 * A function which will always throw the input argument as the 
 * exception message.
 */
public class ErrorFunction extends NamedFunction {
  public final static FunctionDefinition FACTORY = new ErrorFunctionFactory();

  public ErrorFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	// Exactly one argument, the message text, is accepted.
	checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	throw new FunctionErrorException(evaluateArgument(0).toString());
  }
}
