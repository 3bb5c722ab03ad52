/*
 * Names the function "default" and builds a DefaultFunction, which requires exactly two arguments,
 * for each call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "default" function name for DefaultFunction.
 */
final class DefaultFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "default";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DefaultFunction(args);
  }
}
