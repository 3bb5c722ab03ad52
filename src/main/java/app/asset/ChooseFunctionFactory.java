package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link ChooseFunction} instances for the "choose" function.
 * 
 * @see ChooseFunction
 */
final class ChooseFunctionFactory implements FunctionDefinition {
  /**
   * Package-private; the only instance is ChooseFunction.FACTORY.
   */
  ChooseFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link ChooseFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new ChooseFunction(argments);
  }

  /**
   * Registry key for this factory; it must not clash with any other name.
   */
  @Override
  public String getName() {
    return "choose";
  }
}
