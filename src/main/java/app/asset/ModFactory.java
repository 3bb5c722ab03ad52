/*
 * Registers the function name mod and builds a new ModFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class ModFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "mod";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new ModFunction(args);
  }
}
