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
 * True when every item of the collection passes the test: {@code all(list)} tests the items
 * themselves, {@code all(list, test)} evaluates the test expression for each item, which reads the
 * item through {@code member()}. An empty list or null gives true.
 */
public class AllFunction extends NamedFunction {
  public final static FunctionDefinition FACTORY = new AllFactory();

  public AllFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(1, 2);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	// The list is evaluated once here; the test is passed unevaluated so it can run again for each
	// item.
	return quantify(evaluateArgument(0), (getArgumentCount() > 1) ? getArgument(1) : null, true);
  }

  /**
   * all (every true) or any (every false): a list of null gives every; otherwise the first item whose
   * test is not every decides the answer, !every.
   */
  static boolean quantify(final Object listArg, final Evaluable test, final boolean every)
		  throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, FunctionErrorException,
		  MissingElementContextException, ParseException {
	// Null gives every: true for all, false for any.
	if (listArg == null)
	  return every;
	// A single value counts as a one-element list.
	final Collection list = ContainsAllFunction.toCollection(listArg);

	// The pushed frame lets the test expression see the current item; the finally block pops it
	// even if the test throws.
	final MemberHolder holder = MemberFunction.pushFrame();
	try {
	  for (final Iterator it = list.iterator(); it.hasNext();) {
		final Object item = it.next();
		// Set before the test runs, so member() inside the test reads this item.
		holder.setValue(item);
		// Without a test each item is judged by its own truthiness.
		final Object result = (test == null) ? item : test.evaluate();
		// Stops at the first item that decides the answer.
		if (Truthiness.isTruthy(result) != every)
		  return !every;
	  }
	} finally {
	  MemberFunction.popFrame();
	}
	// Reached when no item decided: all([true, true]) gives true, any([false]) gives false, and an
	// empty list gives every.
	return every;
  }
}
