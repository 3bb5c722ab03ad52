/*
 * Implements the xvalues expression function, which returns what selectCollection finds for a path
 * within an element. evaluate resolves the arguments and passes the result straight to getValues.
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

public class XValuesFunction extends NamedFunction {
	public static final FunctionDefinition FACTORY = new XValuesFunctionFactory();

	public XValuesFunction(List<Evaluable> argList) throws InvalidNumberOfArguments {
		super(FACTORY, argList);
		checkArgumentCount(1, 2);
	}

	@Override
	public Object evaluate() throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		return getValues(NodeContextResolver.resolve(this));
	}

	/**
	 * Static so other code can query an ElementPath it has already resolved; a null pair gives
	 * null, not an empty collection.
	 */
	public static Object getValues(ElementPath elementPath) {
		if (elementPath == null) {
			return null;
		}
		return elementPath.getElement().selectCollection(elementPath.getPath());
	}
}
