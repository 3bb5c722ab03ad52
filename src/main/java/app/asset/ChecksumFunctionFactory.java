package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Creates {@link ChecksumFunction} instances for the "checksum" function.
 * 
 * @see ChecksumFunction
 */
final class ChecksumFunctionFactory implements FunctionDefinition {
  /**
   * Package-private; the only instance is ChecksumFunction.FACTORY.
   */
  ChecksumFunctionFactory() {
  }

  /**
   * {@inheritDoc} Returns a new instance of {@link ChecksumFunction}.
   */
  @Override
  public Evaluable create(List argments) throws NamedFunction.InvalidNumberOfArguments {
    return new ChecksumFunction(argments);
  }

  /**
   * Registry key for this factory; it must not clash with any other name.
   */
  @Override
  public String getName() {
    return "checksum";
  }
}
