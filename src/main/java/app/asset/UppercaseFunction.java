/*
 * Evaluates its one argument and upper-cases it as text. Null stays null, a Collection yields a
 * new list with each element's toString upper-cased in iteration order, and any other value
 * becomes its upper-cased toString. toUpperCase uses the JVM default locale.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId.ExNotHierarchicalId;
import arc.dtype.XmlDocType.ExInvalid;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Represents the {@code uppercase(text)} function. */
public class UppercaseFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new UppercaseFactory();

	public UppercaseFunction(List arguments) throws InvalidNumberOfArguments {
		super(FACTORY, arguments);
		checkArgumentCount(1, 1);
	}

	@Override
	public Object evaluate()
	throws ExNotHierarchicalId, ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
		Object o = evaluateArgument(0);
		if (o == null) {
			return null;
		} else if (o instanceof Collection) {
			Collection collection = (Collection)o;
			List rv = new ArrayList(collection.size());
			for (Iterator iter = collection.iterator(); iter.hasNext();) {
				Object x = iter.next();
				// Nested collections are not recursed into, so an inner list becomes its own
				// toString text in upper case.
				rv.add(x.toString().toUpperCase());
			}
			return rv;
		} else {
			return o.toString().toUpperCase();
		}
	}
}
