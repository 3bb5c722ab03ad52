/*
 * create hands the argument expressions to a new ArcCosFunction, whose constructor throws
 * InvalidNumberOfArguments unless exactly one is given.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "acos" function name for ArcCosFunction.
 */
final class ArcCosFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "acos";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new ArcCosFunction(args);
  }
}
