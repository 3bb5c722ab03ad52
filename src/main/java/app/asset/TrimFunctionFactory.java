/*
 * Maps the function name "trim" to a new TrimFunction built from the given argument expressions.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "trim" function name for TrimFunction.
 */
final class TrimFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "trim";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    // The constructor throws unless exactly one argument is given.
    return new TrimFunction(args);
  }
}
