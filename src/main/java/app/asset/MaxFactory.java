/*
 * Registers the function name max and builds a new MaxFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MaxFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "max";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MaxFunction(args);
  }
}
