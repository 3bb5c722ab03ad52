package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;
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
	final Object listArg = evaluateArgument(0);	/* List or single object */
	if (listArg == null)
	  return false;
	// A single value counts as a one-element list.
	final Collection list = ContainsAllFunction.toCollection(listArg);
	final Evaluable test = (getArgumentCount() > 1) ? getArgument(1) : null;

	// The pushed frame lets the test expression see the current item; the finally block pops it
	// even if the test throws.
	final MemberHolder holder = MemberFunction.pushFrame();
	try {
	  for (final Iterator it = list.iterator(); it.hasNext();) {
		final Object item = it.next();
		holder.setValue(item);
		final Object result = (test == null) ? item : test.evaluate();
		// Stops at the first item that decides the answer.
		if (Truthiness.isTruthy(result))
		  return true;
	  }
	} finally {
	  MemberFunction.popFrame();
	}
	return false;
  }
}
