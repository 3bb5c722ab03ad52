/*
 * Implements the xvalue expression function, which returns the text selectText finds for a path
 * within an element. evaluate resolves the arguments and passes the result straight to getValue.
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

public class XValueFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new XValueFunctionFactory();

	public XValueFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		return getValue(NodeContextResolver.resolve(this));
	}

	/**
	 * Static so other code can read text from an ElementPath it has already resolved; a null pair
	 * gives null.
	 */
	public static Object getValue(ElementPath elementPath) {
		if (elementPath == null) {
			return null;
		}
		return elementPath.getElement().selectText(elementPath.getPath());
	}
}
