package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link ContainsAllFunction} instances for the "contains-all" function.
 * 
 * @see ContainsAllFunction
 */
final class ContainsAllFunctionFactory implements FunctionDefinition {

  /**
   * Package-private; the only instance is ContainsAllFunction.FACTORY.
   */
  ContainsAllFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link ContainsAllFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new ContainsAllFunction(argments);
  }

  /**
   * Registry key; it contains a hyphen, so it must be matched exactly as written.
   */
  @Override
  public String getName() {
    return "contains-all";
  }
}
