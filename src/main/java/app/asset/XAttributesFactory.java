/*
 * Factory registered as "xattributes" that builds an XAttributesFunction taking one or two
 * arguments.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class XAttributesFactory implements FunctionDefinition {

	@Override
	public Evaluable create(List arguments) throws InvalidNumberOfArguments {
		return new XAttributesFunction(arguments);
	}

	@Override
	public String getName() {
		return "xattributes";
	}
}
