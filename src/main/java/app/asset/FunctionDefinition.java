package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Factory object used by a {@link FunctionRegistry} to create new instances of
 * a function implementation.
 * 
 * @see FunctionRegistry
 */
public interface FunctionDefinition {
  /**
   * Returns the function name.
   * 
   * @return function name
   */
  String getName();

  /**
   * Returns a new function implementation instance.
   * 
   * @param arguments ordered list of function arguments
   * @return newly instantiated function
   * @throws NamedFunction.InvalidNumberOfArguments thrown if the function is invoked with an incorrect number of arguments
   */
  Evaluable create(List<Evaluable> arguments) throws NamedFunction.InvalidNumberOfArguments;
}
