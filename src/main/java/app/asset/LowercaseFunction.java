/*
 * Lower-cases the string form of a single argument. A Collection argument yields a new List with
 * each element lower-cased, in iteration order. A null argument gives null.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LowercaseFunction extends NamedFunction {
  public static final FunctionDefinition factory = new LowercaseFactory();

  public LowercaseFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, 1);
  }

  @Override
  public Object evaluate()
          throws HierarchicalId.ExNotHierarchicalId,
          XmlDocType.ExInvalid, FunctionErrorException, MissingElementContextException, ParseException {
    final Object obj = evaluateArgument(0);

    if (obj == null)
      return null;
    else if (obj instanceof Collection) {
      List ret = new ArrayList(((Collection) obj).size());
      for (Object obj1 : ((Collection) obj)) {
        // Each element goes through toString, so a null element throws NullPointerException and 42
        // becomes "42". toLowerCase without a Locale follows the JVM default locale.
        ret.add(obj1.toString().toLowerCase());
      }
      return ret;
    } else
      return obj.toString().toLowerCase();
  }
}
