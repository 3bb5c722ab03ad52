/*
 * Scans the list from getArguments for its smallest item, with any nested Collection reduced first
 * to its own minimum and then compared as one candidate.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class MinFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MinFactory();

  public MinFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, Integer.MAX_VALUE);
  }

  @Override
  public Object evaluate() {
    final List args = getArguments();
    if (args == null)
      return null;

    return minOf(args);
  }

  /**
   * Compares through whichever side is Comparable, and pairs where neither side is keep the
   * current minimum; for example 3, [7, 2], 5 gives 2.
   */
  private Object minOf(Collection args) {
    Object min = null;
    for (Object obj : args) {
      if (obj instanceof Collection)
        obj = minOf((Collection) obj);

      if (min == null)
        min = obj;
      else if (min instanceof Comparable) {
        if (((Comparable) min).compareTo(obj) > 0)
          min = obj;
      } else if (obj instanceof Comparable) {
        if (((Comparable) obj).compareTo(min) < 0)
          min = obj;
      }
    }

    return min;
  }
}
