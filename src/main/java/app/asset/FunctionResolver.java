/*
 * Lets a NamedFunction replace itself through its rebuild method; any other Evaluable is returned
 * as it is.
 */
package app.asset;

import arc.function.NamedFunction;

public class FunctionResolver {
  public static Evaluable resolve(Evaluable evaluable) throws NamedFunction.InvalidNumberOfArguments {
    if(evaluable instanceof NamedFunction) {
      NamedFunction namedFunction = (NamedFunction) evaluable;
      return namedFunction.rebuild();
    }
    else {
      return evaluable;
    }
  }

}
