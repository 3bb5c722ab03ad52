/*
 * Registers the function name matches and builds a new MatchesFunction from the argument list on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MatchesFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "matches";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MatchesFunction(args);
  }
}
