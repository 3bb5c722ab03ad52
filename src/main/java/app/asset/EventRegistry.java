package app.asset;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of event factories.
 */
public class EventRegistry {
  /**
   * Holds at most one factory per event type.
   */
  private static Map factories = new HashMap();;

  /**
   * Creates an event object from the given XML definition.
   * 
   * @param xe
   *          XML definition.
   * @return Event object if the factory is found for its type. Otherwise, null.
   */
  public static Event2 create(XmlElement xe) {
    // The type comes from the element's "type" attribute; an unknown or missing type yields null.
    String type = xe.getString("@type");
    EventFactory factory = (EventFactory) factories.get(type);
    if (factory == null) {
      // No factory found. Return null.
      return null;
    }
    return factory.create(type, xe);
  }

  /**
   * Registers the factory with the event type.
   * 
   * @param type
   *          Event type.
   * @param factory
   *          Event factory
   */
  public static void register(String type, EventFactory factory) {
    // Duplicate registration is an error, unlike DataTypeRegistry which replaces; register is
    // unsynchronized while clearFactories is synchronized.
    if (factories.containsKey(type)) {
      throw new AssertionError("A factory has already been registered for event type: " + type);
    }
    factories.put(type, factory);
  }

  /**
   * Clears all factories.
   */
  public static synchronized void clearFactories() {
    factories.clear();
  }
}
