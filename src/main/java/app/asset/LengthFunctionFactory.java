/*
 * Maps the name "length" to a new LengthFunction built from a one-argument list.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class LengthFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new LengthFunction(args);
	}

	@Override
	public String getName()
	{
		return "length";
	}

}
