/*
 * Maps the name "floor" to a new FloorFunction built from the given argument list, which is passed
 * on unchanged.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class FloorFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new FloorFunction(args);
	}

	@Override
	public String getName()
	{
		return "floor";
	}

}
