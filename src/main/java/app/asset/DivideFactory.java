/*
 * Factory under the name "divide"; create builds a DivideFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly two arguments are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "divide" function name for DivideFunction.
 */
final class DivideFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "divide";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DivideFunction(args);
  }
}
