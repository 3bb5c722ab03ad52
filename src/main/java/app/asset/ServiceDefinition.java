/*
 * Reads one service element into its name, label, instructions, definition element, abort flag and
 * availability, all set in the constructor. AvailableServiceParser and UnavailableServiceParser
 * each build one per element and then keep it or drop it by isAvailable.
 */
package app.asset;

import java.util.Collection;
import java.util.Iterator;

/**
 * A service definition.  A service whose usage includes "collection"
 * is marked as not available.
 */
public class ServiceDefinition {
  // -----------------------------------------------------------------------------------
  // Fields
  // -----------------------------------------------------------------------------------
  private String name;
  private String label;
  private String instructions;
  private XmlElement definition;
  private boolean canAbort;
  /**
   * Starts true, so a service with no usage entries counts as available.
   */
  private boolean available = true;

  // -----------------------------------------------------------------------------------
  // Constructors
  // -----------------------------------------------------------------------------------
  public ServiceDefinition(XmlElement xe) {
    name = xe.getString("name");
    label = xe.getString("label");
    instructions = xe.getString("instructions");
    definition = xe.getChild("definition");
    // A missing can-abort child defaults to false.
    canAbort = xe.getBoolean("can-abort", false);
    Collection usage = xe.getStringList("usage");
    if (usage!=null) {
      Iterator iter = usage.iterator();
      while (iter.hasNext()) {
        String value = (String)iter.next();
        // The match is exact and case-sensitive, and the loop stops at the first match because one
        // is enough.
        if (value.equals("collection")) {
          available = false;
          break;
        }
      }
    }
  }

  // -----------------------------------------------------------------------------------
  // Public methods
  // -----------------------------------------------------------------------------------
  public boolean isAvailable() {
    return this.available;
  }
}
