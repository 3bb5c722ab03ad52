/*
 * create hands the argument expressions to a new AndFunction, whose constructor throws
 * InvalidNumberOfArguments when fewer than two are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "and" function name for AndFunction.
 */
final class AndFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "and";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new AndFunction(args);
  }
}
