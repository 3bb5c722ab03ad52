/*
 * Resolves one reference for BatchResolver, reporting success or failure to the callback.
 */
package app.asset;

public interface ObjectResolveListener {
  void onObject(NamedObject object, ResultCallback2 callback);
}
