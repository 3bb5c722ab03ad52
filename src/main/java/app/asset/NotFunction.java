/*
 * Negates the truthiness of its single argument: it returns false when Truthiness.isTrue accepts
 * the value and true otherwise.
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

public class NotFunction extends NamedFunction 
{	
	public static final FunctionDefinition FACTORY = new NotFunctionFactory();
	
	public NotFunction (List args) throws InvalidNumberOfArguments	{
		super(FACTORY, args);
		
	    checkArgumentCount(1, 1);
	}
	
	/**
	 * Wraps one expression directly, without the argument-count check of the list constructor.
	 */
	public NotFunction (Evaluable arg1) {
		super(FACTORY, CollectionUtils.asList(new Evaluable[]{arg1}));
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException	{
		// Always yields a Boolean, even for non-Boolean arguments; for example, a value that
		// Truthiness rejects gives true.
		return Truthiness.isTrue(evaluateArgument(0)) ? false : true;
	}
}
