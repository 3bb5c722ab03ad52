/*
 * Scans the list from getArguments for its largest item, with any nested Collection reduced first
 * to its own maximum and then compared as one candidate.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.Collection;
import java.util.List;

public class MaxFunction extends NamedFunction {
  public static final FunctionDefinition factory = new MaxFactory();

  public MaxFunction(List args) throws NamedFunction.InvalidNumberOfArguments {
    super(factory, args);

    checkArgumentCount(1, Integer.MAX_VALUE);
  }

  @Override
  public Object evaluate() {
    final List args = getArguments();
    if (args == null)
      return null;

    return maxOf(args);
  }

  /**
   * Compares through whichever side is Comparable, and pairs where neither side is keep the
   * current maximum; for example 3, [7, 2], 5 gives 7.
   */
  private Object maxOf(Collection args) {
    Object max = null;
    for (Object obj : args) {
      if (obj instanceof Collection)
        obj = maxOf((Collection) obj);

      if (max == null)
        max = obj;
      else if (max instanceof Comparable) {
        if (((Comparable) max).compareTo(obj) < 0)
          max = obj;
      } else if (obj instanceof Comparable) {
        if (((Comparable) obj).compareTo(max) > 0)
          max = obj;
      }
    }

    return max;
  }
}
