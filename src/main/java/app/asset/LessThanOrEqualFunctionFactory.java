/*
 * Maps the name "lte" to a new LessThanOrEqualFunction, whose constructor checks the list for
 * exactly two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class LessThanOrEqualFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new LessThanOrEqualFunction(args);
	}

	@Override
	public String getName()
	{
		return "lte";
	}

}
