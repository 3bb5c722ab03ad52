/*
 * Names the function "datetonumber" and builds a DateToNumberFunction over each call's argument
 * expressions.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "datetonumber" function name for DateToNumberFunction.
 */
final class DateToNumberFunctionFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "datetonumber";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    // That constructor throws unless exactly one argument is given.
    return new DateToNumberFunction(args);
  }
}
