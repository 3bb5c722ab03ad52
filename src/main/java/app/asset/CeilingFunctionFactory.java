package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link CeilingFunction} instances for the "ceiling" function.
 * 
 * @see CeilingFunction
 */
final class CeilingFunctionFactory implements FunctionDefinition {
  /**
   * Package-private; the only instance is CeilingFunction.FACTORY.
   */
  CeilingFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link CeilingFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new CeilingFunction(argments);
  }

  /**
   * Registry key for this factory; it must not clash with any other name.
   */
  @Override
  public String getName() {
    return "ceiling";
  }
}
