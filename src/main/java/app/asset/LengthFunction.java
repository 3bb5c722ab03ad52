/*
 * Returns the number of characters in the text form of its single argument.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.List;

/**
 * Calculates the length of a string
 * 
 */
public class LengthFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new LengthFunctionFactory();

	public LengthFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {

		// Get the value to measure
		Object value = evaluateArgument(0);
		// Null counts as empty and gives 0; otherwise the toString text is measured, so the
		// integer 1234 gives 4 and the string "abc" gives 3.
		if (value == null) {
			return 0;
		}
		
		// Return the length
		return value.toString().length();
	}
}
