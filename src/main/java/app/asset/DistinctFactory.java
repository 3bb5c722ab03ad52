/*
 * Factory under the name "distinct"; create builds a DistinctFunction, whose constructor rejects
 * an empty argument list with InvalidNumberOfArguments.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "distinct" function name for DistinctFunction.
 */
final class DistinctFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "distinct";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DistinctFunction(args);
  }
}
