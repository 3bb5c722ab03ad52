/*
 * Names the function "day" and builds a DayFunction over the argument expressions of each call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

/**
 * Registers the "day" function name for DayFunction.
 */
final class DayFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "day";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new DayFunction(args);
  }
}
