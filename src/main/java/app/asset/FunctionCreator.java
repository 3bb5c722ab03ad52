/*
 * Builds an Evaluable function by name from a list of arguments.
 */
package app.asset;

import java.util.List;

public interface FunctionCreator {
  public Evaluable createByName(String name, List args);
}
