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
 * Normalizes the white spaces in a value
 * 
 */
public class NormalizeSpaceFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new NormalizeSpaceFunctionFactory();

	public NormalizeSpaceFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {

		// Get the value to normalize it
		Object value = evaluateArgument(0);

		// A null value stays null
		if (value == null) {
			// Null is returned before any toString call, so a missing value never throws here.
			return null;
		}

		// Check if the underlying object is a collection
		if (value instanceof Collection) {

			// Normalize each element into a new list
			Collection col = (Collection) value;
			// Each element is normalized on its own and the input collection is left untouched; a
			// null element would fail in normalizeValue.
			List outputValues = new ArrayList<String>(col.size());

			for (Object obj : col) {
				outputValues.add(normalizeValue(obj));
			}

			// Return the modified list
			return outputValues;

		} else {

			// Just do one
			return normalizeValue(value);
		}
	}

	/**
	 * Runs of two or more whitespace characters collapse to one space, then the ends are trimmed.
	 * A lone tab or newline is kept as is, so "a\tb" stays unchanged while "a  \n b" becomes "a
	 * b".
	 */
	private static String normalizeValue(Object value) {
		return value.toString().replaceAll("\\s{2,}", " ").trim();
	}
}
