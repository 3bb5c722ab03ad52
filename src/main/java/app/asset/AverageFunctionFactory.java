package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link AverageFunction} instances for the "average" function.
 * 
 * @see AverageFunction
 */
final class AverageFunctionFactory implements FunctionDefinition {
  /**
   * Package-private; the only instance is AverageFunction.FACTORY.
   */
  AverageFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link AverageFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new AverageFunction(argments);
  }

  /**
   * The name under which FunctionRegistry registers this factory; it must be unique across all
   * registered functions.
   */
  @Override
  public String getName() {
    return "average";
  }
}
