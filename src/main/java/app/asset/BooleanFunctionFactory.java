package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link BooleanFunction} instances for the "boolean" function.
 * 
 * @see BooleanFunction
 */
final class BooleanFunctionFactory implements FunctionDefinition {
  /**
   * Package-private; the only instance is BooleanFunction.FACTORY.
   */
  BooleanFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link BooleanFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new BooleanFunction(argments);
  }

  /**
   * Registry key; a second factory using the same name makes registration fail.
   */
  @Override
  public String getName() {
    return "boolean";
  }
}
