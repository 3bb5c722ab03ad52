/*
 * Maps the name "lt" to a new LessThanFunction, whose constructor requires exactly two arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class LessThanFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new LessThanFunction(args);
	}

	@Override
	public String getName()
	{
		return "lt";
	}

}
