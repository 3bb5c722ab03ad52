/*
 * Adapts FunctionRegistry.create to FunctionCreator, so lookup and errors are the registry's.
 */
package app.asset;

import java.util.List;

final class FunctionRegistryCreator implements FunctionCreator {
  @Override
  public Evaluable createByName(String name, List args) {
    return FunctionRegistry.create(name, args);
  }
}
