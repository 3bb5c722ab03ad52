/*
 * Registers the function name negate and builds a new NegateFunction from the argument list on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class NegateFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "negate";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new NegateFunction(args);
  }
}
