package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Removes the white space at both ends of a value, of each element when given a collection.
 */
public class TrimFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new TrimFunctionFactory();

	public TrimFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		// Exactly one argument; any other count throws InvalidNumberOfArguments.
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object value = evaluateArgument(0);

		// A null value stays null
		if (value == null) {
			return null;
		}

		// A collection gives a new list of strings. Elements that are not strings are trimmed
		// through toString, e.g. the number 12 becomes "12".
		if (value instanceof Collection) {
			Collection col = (Collection) value;
			List outputValues = new ArrayList<String>(col.size());
			for (Object obj : col) {
				// Null elements stay null.
				outputValues.add(obj == null ? null : obj.toString().trim());
			}
			return outputValues;
		}
		// Any other value comes back as text, so a number becomes a String.
		return value.toString().trim();
	}
}
