package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link Truthiness} instances for the "cast" function.
 * 
 * @see Truthiness
 */
final class CastFunctionFactory implements FunctionDefinition {
  CastFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link Truthiness}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    // The "cast" function is implemented by Truthiness itself.
    return new Truthiness(argments);
  }

  /**
   * Registry key for this factory; it must not clash with any other name.
   */
  @Override
  public String getName() {
    return "cast";
  }
}
