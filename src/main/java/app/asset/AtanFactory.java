package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * The factory that creates function {@link AtanFunction}.
 */
final class AtanFactory implements FunctionDefinition
{
  /**
   * @see FunctionDefinition#create(java.util.List)
   */
  @Override
  public Evaluable create(List arguments) throws NamedFunction.InvalidNumberOfArguments
  {
    // Arity is checked in the constructor, so a wrong argument count throws here.
    return(new AtanFunction(arguments));
  }
  /**
   * Returns the function name.
   */
  @Override
  public String getName()
  {
    // The name this factory stands for.
    return("atan");
  }
}
