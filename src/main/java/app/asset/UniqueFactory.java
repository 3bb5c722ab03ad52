/*
 * Maps the function name "unique" to a new UniqueFunction built from the given argument
 * expressions.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "unique" function name for UniqueFunction.
 */
final class UniqueFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "unique";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    // The constructor throws unless exactly one argument is given.
    return new UniqueFunction(args);
  }
}
