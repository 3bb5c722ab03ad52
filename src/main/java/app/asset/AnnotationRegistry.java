/*
 * Keeps a process-wide map from an annotation type string to the AnnotationFactory that builds it,
 * and parses an annotation element by looking up its type attribute. The built-in "comment" and
 * "rfc" factories are added by the first parseAnnotation call, not when the class loads.
 */
package app.asset;

import arc.mf.model.asset.annotation.Annotation;

import java.util.HashMap;
import java.util.Map;

public class AnnotationRegistry {
  // ----------------------------------------------------------------------
  // Fields
  // ----------------------------------------------------------------------
  private static Map registry;
  private static boolean initialized;

  // ----------------------------------------------------------------------
  // Static initializer
  // ----------------------------------------------------------------------
  static {
    registry = new HashMap();
    initialized = false;
  }

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  private static void registerDefaults() {
    if (initialized) {
      return;
    }

    // The flag is set before registering, so the defaults are attempted only once, even if a
    // registration throws.
    initialized = true;
    register("comment", new CommentAnnotationFactory());
    register("rfc", new RfcAnnotationFactory());
  }

  /**
   * Registering "comment" or "rfc" before the first parseAnnotation makes that first call throw,
   * because it then adds the defaults under the same keys.
   */
  public static void register(String type, AnnotationFactory factory) {
    if (registry.containsKey(type)) {
      throw new AssertionError(
        "Annotation registry (type) '" + type
        + "' has already been declared");
    }

    registry.put(type, factory);
  }

  public static Annotation parseAnnotation(XmlElement xe) {
    registerDefaults();

    String type = xe.getString("@type");
    AnnotationFactory factory = (AnnotationFactory)registry.get(type);
    // An unknown or missing type attribute yields null rather than an error.
    if (factory==null) {
      return null;
    } else {
      return factory.createAnnotation(xe);
    }
  }
}
