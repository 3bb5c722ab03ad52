/*
 * Maps the name "identity" to a new IdentityFunction built from a list that must hold exactly one
 * argument.
 */
package app.asset;

import arc.function.NamedFunction.InvalidNumberOfArguments;

import java.util.List;

final class IdentityFunctionFactory implements FunctionDefinition {

  @Override
  public Evaluable create(List args) throws InvalidNumberOfArguments {
    return new IdentityFunction(args);
  }

  @Override
  public String getName() {
    return "identity";
  }
}
