/*
 * create hands the argument expressions to a new AllFunction, whose constructor throws
 * InvalidNumberOfArguments unless one or two are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "all" function name for AllFunction.
 */
final class AllFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "all";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new AllFunction(args);
  }
}
