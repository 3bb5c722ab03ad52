package app.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolvers keyed by the kind of data they handle, created once on first use.
 */
public class TransformRegistry {
  // ----------------------------------------------------------------------
  // Fields*
  // ----------------------------------------------------------------------
  private static Map transforms = null;

  // ----------------------------------------------------------------------
  // Initialization*
  // ----------------------------------------------------------------------
  public static synchronized void initialize(int level) {
    // Check to see if we have already initialized
    if (transforms!=null) {
      return;
    }

    // Assigned before the registrations because register calls initialize again, which returns
    // early only once the map exists.
    transforms = new HashMap();
    register(IdentityTransform.INSTANCE);
    register(new VersionedFactory(level));
  }

  public static void register(Resolver resolver) {
    // Calling register before initialize fixes the compression level at 6; a later initialize with
    // another level does nothing.
    initialize(6);
    transforms.put(resolver.getDataKind(), resolver);
  }

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public static DelegatingFilter createTransform(int dataKind, Filter selFilter) {
    // Ensure we're initialized
    initialize(6);

    // Look for the appropriate factory
    Resolver resolver = (Resolver)transforms.get(dataKind);
    // A kind of data with no resolver is an error, not a null result.
    if (resolver==null) {
      throw new AssertionError(
        "Transform type not found: " + dataKind);
    }

    // Return the transform
    return resolver.resolveAll(selFilter);
  }
}
