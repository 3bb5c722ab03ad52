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
 * Determines if a value is null or an empty collection
 * 
 */
public class IsNullFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new IsNullFunctionFactory();

	public IsNullFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {

		// Get the value to check
		Object value = evaluateArgument(0);
		if (value == null) {
			return true;
		}

		// Check if the underlying object is a collection
		if (value instanceof Collection) {

			// If the value is a collection then check whether it is empty
			 return ((Collection) value).size() == 0;
		} 	
			
		return false;
	}
}
