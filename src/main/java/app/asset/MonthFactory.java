/*
 * Registers the function name month and builds a new MonthFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MonthFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "month";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MonthFunction(args);
  }
}
