package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *	Filters items from a collection based on a sub-expression, or uses that to
 *	filter two potentially separate lists. Note if there are two lists then
 *	only the size of the smallest list is used when evaluating both lists. This
 *	means if you are sending two lists and want both evaluated you should make
 *	sure they are the same size first and send an invalid value for whatever's
 *	not relevant for selection.
 */
public class FilterFunction extends NamedFunction {

  public final static FunctionDefinition FACTORY = new FilterFunctionFactory();

  /**
   * @param args argument list
   * @throws InvalidNumberOfArguments on error
   */
  public FilterFunction(final List args) throws InvalidNumberOfArguments {
	super(FACTORY, args);
	checkArgumentCount(2, 3);
  }

  @Override
  public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
			  XmlDocType.ExInvalid, FunctionErrorException,
			  MissingElementContextException, ParseException {
	final Object listArg = evaluateArgument(0);	/* List or single object */
	final Collection list;
	// A single value, null included, is wrapped as a one-element list so both paths share the loop
	// below.
	if (listArg instanceof Collection)
	  list = (Collection)listArg;
	else {
	  list = new ArrayList(1);
	  list.add(listArg);
	}
	final Iterator listIterator = list.iterator();
	int listSize = list.size();
	final Evaluable filter = getArgument(1);
	final Iterator valueIterator;
	if (getArgumentCount() > 2) {
	  final Object	valueArg = evaluateArgument(2);	/* List or single object */
	  Object	value = null;
	  final Collection valueList;
	  if (valueArg instanceof Collection)
		valueList = (Collection)valueArg;
	  else {
		valueList = new ArrayList(1);
		valueList.add(valueArg);
	  }
	  // With a value list, only the shorter length is walked; for example five items and three
	  // values test only the first three items.
	  listSize = (listSize < valueList.size()) ? listSize : valueList.size();
	  valueIterator = valueList.iterator();
	} else
	  valueIterator = null;

	int			index = 0;
	final Collection		result = new ArrayList();
	// The pushed frame lets the filter expression see the current item; the finally block pops it
	// even if the filter throws.
	final MemberHolder		holder = MemberFunction.pushFrame();

	try {
	  // The loop runs on the counter, not hasNext, so neither iterator is read past the shorter
	  // list.
	  while (index++ < listSize) {
		final Object item = listIterator.next();
		final Object valueItem = (valueIterator == null) ? null : valueIterator.next();

		holder.setValue(item);

		final Object test = filter.evaluate();

		// When a value list is given, a passing item selects the value at the same position, not
		// the item itself.
		if (Truthiness.isTruthy(test)) {
		  if (valueIterator == null)
			result.add(item);
		  else
			result.add(valueItem);
		}
	  }
	} finally {
	  MemberFunction.popFrame();
	}

	// No match gives null and one match gives the bare element, so callers get a collection only
	// for two or more matches.
	if (result.size() == 0)
	  return null;
	else if (result.size() == 1)
	  return result.iterator().next();
	else
	  return result;
  }
}
