/*
 * Splits text into words with WordMatcher.tokenize. Null gives null, a single value gives the
 * tokens of its toString, and a Collection gives one flat list of tokens.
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

/** Represents the {@code words(text)} function. */
public class WordsFunction extends NamedFunction {

	public static final FunctionDefinition FACTORY = new WordsFactory();

	public WordsFunction(List arguments) throws InvalidNumberOfArguments {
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
				// addAll flattens the tokens instead of nesting them. For ["a b", "c"], the tokens
				// of "a b" are followed by those of "c" in one list, so element boundaries are
				// lost. The initial capacity is only the element count, and the list grows as
				// needed.
				rv.addAll(WordMatcher.tokenize(x.toString()));
			}
			return rv;
		} else {
			return WordMatcher.tokenize(o.toString());
		}
	}
}
