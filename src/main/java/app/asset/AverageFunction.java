/*
 * Averages every number found in its arguments and descends into nested collections, so nested
 * lists are flattened into one running total. Values that are neither numbers nor collections are
 * skipped and do not count toward the divisor. If no numbers are found, the result is 0.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AverageFunction extends NamedFunction {
  /** Factory that creates this function. */
  public static final FunctionDefinition FACTORY = new AverageFunctionFactory();

  public AverageFunction(List list) throws NamedFunction.InvalidNumberOfArguments {
    super(FACTORY, list);
    checkArgumentCount(1, Integer.MAX_VALUE);
  }
  
  @Override
  public Object evaluate() {
    List list = getArguments();
    // A null argument list yields null rather than 0.
    if(list == null) {
      return null;
    }
    Accumulator total = new Accumulator();
    accumulate(list, total);
    return total.getAverage();
  }
  
  /**
   * Recurses into each nested Collection, so [1, [2, 3]] adds 1, 2 and 3 for an average of 6 / 3 =
   * 2.0; other objects are ignored.
   */
  private void accumulate(Collection list, Accumulator total) {
    for(Iterator iter = list.iterator(); iter.hasNext();) {
      Object obj = iter.next();
      if(obj instanceof Collection) {
        accumulate((Collection) obj, total);
      }
      else if(obj instanceof Number) {
        total.add(((Number) obj).doubleValue());
      }
    }
  }
}
