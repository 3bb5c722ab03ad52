/*
 * Joins the elements of a collection into one string through Strings.joinIteratorWith. The first
 * argument must evaluate to a Collection. An optional second argument gives the separator, and an
 * optional third, judged by Truthiness.isTrue, says whether missing values are skipped.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.Collection;
import java.util.List;

/**
 * Joins a collection of values with a given text
 * 
 */
public class JoinFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new JoinFunctionFactory();

	public JoinFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 3);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {

		String separator = null;
		// Missing values are skipped unless a third argument turns this off.
		boolean skipMissing = true;

		// Get the element
		Object value = evaluateArgument(0);

		// Any non-collection value, null included, gives null, and in that case the separator and
		// flag arguments are never evaluated.
		if (!(value instanceof Collection)) {
			return null;
		}
		Collection values = (Collection) value;

		// Get the separator as a string
		if (getArgumentCount() > 1) {
			separator = evaluateArgument(1).toString();
		}
		// Get whether to skip missing values
		if (getArgumentCount() > 2) {
			skipMissing = Truthiness.isTrue(evaluateArgument(2));
		}

		return Strings.joinIteratorWith(values.iterator(), separator, skipMissing);
	}
}
