/*
 * Registers the function name multiply and builds a new MultiplyFunction from the argument list on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MultiplyFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "multiply";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MultiplyFunction(args);
  }
}
