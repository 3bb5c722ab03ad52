/*
 * Registers the function name lowercase and builds a new LowercaseFunction from the argument list
 * on each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class LowercaseFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "lowercase";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new LowercaseFunction(args);
  }
}
