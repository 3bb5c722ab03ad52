/*
 * Factory under the name "ends-with"; create builds an EndsWithFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly two arguments are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "ends-with" function name for EndsWithFunction.
 */
final class EndsWithFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "ends-with";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new EndsWithFunction(args);
  }
}
