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
 * If the first argument is a list, true if the list contains the supplied item based on 
 * repeated natural equality check.
 * If the first argument is a string, true if the string contains the 
 * second as a substring.
 * If the first argument is a searchable value, the second is used as a search query.
 * Otherwise true if the string form of the first argument contains the string
 * form of the second.
 */
public class ContainsFunction extends NamedFunction {
	public final static FunctionDefinition FACTORY = new ContainsFunctionFactory();

	/**
	 * @param args argument list
	 * @throws InvalidNumberOfArguments on error
	 */
	public ContainsFunction(final List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);
		checkArgumentCount(2, 2);
	}

	@Override
	public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
					XmlDocType.ExInvalid, FunctionErrorException,
					MissingElementContextException, ParseException {
		final Object list = evaluateArgument(0);	/* value or container */
		final Object value = evaluateArgument(1);	/* value to find */

		// Both arguments are evaluated before this check, and a null on either side gives false,
		// not an error.
		if ((list == null) || (value == null))
			return false;

		/* Simple case, first arg is list, find against that list */
		if (list instanceof Collection) {
			final Collection collection = (Collection)list;

			// Membership uses the collection's own equals, so Integer 1 does not match Long 1 or
			// the string "1".
			return collection.contains(value);
		} else if (list instanceof String)
			return list.toString().contains(value.toString());
		else if (list instanceof SearchableValue)
			return ((SearchableValue)list).contains(new SearchQuery((value == null) ? null : value.toString()));
		else
			return list.toString().contains(value.toString());
	}
}
