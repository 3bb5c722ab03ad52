/*
 * create hands the argument expressions to a new AddFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly two are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "add" function name for AddFunction.
 */
final class AddFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "add";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new AddFunction(args);
  }
}
