/*
 * Maps the name "join" to a new JoinFunction, which accepts between one and three arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class JoinFunctionFactory implements FunctionDefinition
{	
	@Override
	public Evaluable create (List args) throws InvalidNumberOfArguments	{
		return new JoinFunction(args);
	}

	@Override
	public String getName()
	{
		return "join";
	}

}
