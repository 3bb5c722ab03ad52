/*
 * Registers the function name min and builds a new MinFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MinFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "min";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MinFunction(args);
  }
}
