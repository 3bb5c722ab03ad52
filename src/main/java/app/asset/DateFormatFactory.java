/*
 * Registers the function name dateformat and builds a new FormatDateFunction from the argument
 * list on each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class DateFormatFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "dateformat";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new FormatDateFunction(args);
  }
}
