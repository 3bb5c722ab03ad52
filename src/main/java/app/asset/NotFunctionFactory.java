/*
 * Maps the name "not" to a new NotFunction built from a list that must hold exactly one argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class NotFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new NotFunction(args);
	}

	@Override
	public String getName()
	{
		return "not";
	}

}
