/*
 * create hands the argument expressions to a new AnyFunction, whose constructor throws
 * InvalidNumberOfArguments unless one or two are given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "any" function name for AnyFunction.
 */
final class AnyFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "any";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new AnyFunction(args);
  }
}
