/*
 * Factory registered as "xattribute" that builds an XAttributeFunction taking one or two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XAttributeFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new XAttributeFunction(arguments);
	}

	@Override
	public String getName() {
		return "xattribute";
	}
}
