/*
 * Factory under the name "empty"; create builds an EmptyFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly one argument is given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "empty" function name for EmptyFunction.
 */
final class EmptyFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "empty";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new EmptyFunction(args);
  }
}
