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
 * Finds the position of the text of one value within the text of another.
 * 
 */
public class IndexOfFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new IndexOfFunctionFactory();

	public IndexOfFunction(List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);

		checkArgumentCount(2, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid,
			FunctionErrorException, MissingElementContextException,
			ParseException {
		
		// Get the first argument
		Object value1 = evaluateArgument(0);
		// A null in either argument gives -1, the same as not found.
		if (value1 == null) {
			return -1;
		}

		// Get the second argument
		Object value2 = evaluateArgument(1);		
		if(value2 == null){
			return -1;
		}
		
		// Find the second within the first
		return value1.toString().indexOf(value2.toString());
	}

}
