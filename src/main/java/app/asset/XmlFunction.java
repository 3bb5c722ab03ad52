/*
 * Implements the xml expression function, which takes exactly one argument and hands it to
 * NodeContextResolver.toElement. An element passes through unchanged, and a string is parsed so
 * that its root element is returned.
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

/**
 * Converts the argument (an element or an XML string) to an XML element.
 */
public class XmlFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new XmlFunctionFactory();

	public XmlFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		// Any other type, including a null argument, ends in an AssertionError rather than a
		// function error.
		return NodeContextResolver.toElement(evaluateArgument(0));
	}
}
