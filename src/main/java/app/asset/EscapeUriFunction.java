/*
 * URI-escapes the string form of its single argument through UrlCodec.encode; a null argument
 * yields null rather than an encoded string.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

/**
 * Implements URI escaping of a single argument.
 */
public class EscapeUriFunction extends NamedFunction {
	public final static FunctionDefinition FACTORY = new EscapeUriFunctionFactory();

	/**
	 * @param args argument list
	 * @throws InvalidNumberOfArguments on error
	 */
	public EscapeUriFunction(final List args) throws InvalidNumberOfArguments {
		super(FACTORY, args);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate() throws HierarchicalId.ExNotHierarchicalId,
					XmlDocType.ExInvalid, FunctionErrorException,
					MissingElementContextException, ParseException {
		final Object arg = evaluateArgument(0);
		// The null check has to come first because calling toString on a null argument would fail.
		if (arg == null)
			return null;
		else
			return UrlCodec.encode(arg.toString());
	}
}
