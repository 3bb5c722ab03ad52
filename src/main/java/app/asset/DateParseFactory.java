/*
 * Registers the function name dateparse and builds a new DateParseFunction from the argument list
 * on each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class DateParseFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "dateparse";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DateParseFunction(args);
  }
}
