/*
 * create passes the argument expressions to a new AbsFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly one is given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "abs" function name for AbsFunction.
 */
final class AbsFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "abs";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new AbsFunction(args);
  }
}
