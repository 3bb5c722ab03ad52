package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * True when some item of the collection passes the test: {@code any(list)} tests the items
 * themselves, {@code any(list, test)} evaluates the test expression for each item, which reads the
 * item through {@code member()}. An empty list or null gives false.
 */
public class AnyFunction extends NamedFunction {
  public final static FunctionDefinition FACTORY = new AnyFactory();

  public AnyFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 2);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	// The shared quantifier with every false: it stops at the first item whose test is truthy. The
	// test stays unevaluated so it runs per item.
	return AllFunction.quantify(evaluateArgument(0), (getArgumentCount() > 1) ? getArgument(1) : null, false);
  }
}
