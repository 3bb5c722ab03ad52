/*
 * Registers the function name datetoage and builds a new DateToAgeFunction from the argument list
 * on each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class DateToAgeFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "datetoage";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DateToAgeFunction(args);
  }
}
