/*
 * Registers the function name member and builds a new MemberFunction from the argument list on
 * each create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class MemberFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "member";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new MemberFunction(args);
  }
}
