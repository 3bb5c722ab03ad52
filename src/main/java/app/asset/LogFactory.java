/*
 * Registers the function name log and builds a new LogFunction from the argument list on each
 * create call.
 */
package app.asset;

import arc.function.NamedFunction;

import java.util.List;

final class LogFactory implements FunctionDefinition {
  @Override
  public String getName() {
    return "log";
  }

  @Override
  public Evaluable create(List args) throws NamedFunction.InvalidNumberOfArguments {
    return new LogFunction(args);
  }
}
