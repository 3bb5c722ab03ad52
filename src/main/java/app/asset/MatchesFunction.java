/*
 * Tests whether the first argument's string form matches the second argument as a Java regular
 * expression; a null on either side gives false.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.List;

public class MatchesFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MatchesFactory();

  public MatchesFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(2, 2);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    Object obj = evaluateArgument(0);
    if (obj == null)
      return false;

    final Object expr = evaluateArgument(1);
    if (expr == null)
      return false;

    // String.matches needs the whole text to match, so abc against b is false while .*b.* is true;
    // an invalid pattern throws PatternSyntaxException.
    return obj.toString().matches(expr.toString());
  }
}
