/*
 * Registers the function name date and builds a new DateFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class DateFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "date";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DateFunction(args);
  }
}
