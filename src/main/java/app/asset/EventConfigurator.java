package app.asset;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Parses events in the application's configuration xml.
 */
class EventConfigurator implements ValidationHandler {

  /**
   * Parse events in the configuration xml.
   */
  @Override
  public void onResult(XmlElement xml) {
    // Disable polling.
    EventPump.polling = false;
    // Parse events in the configuration xml.
    if (xml != null) {
      // Events are created in document order and each gets the next pump sequence number.
      Collection<XmlElement> xes = xml.getChildrenNamed("event");
      if (xes != null) {
        List<Event2> events = new Vector<Event2>(xes.size());
        for (XmlElement xe : xes) {
          Event2 e = EventRegistry.create(xe);
          // Events with no registered factory for their type are dropped silently.
          if (e != null) {
            e.setSequence(EventPump.sequence++);
            events.add(e);
          }
        }
        // All events are dispatched together, once, after parsing.
        EventPump.dispatchAll(events);
      }
    }
  }

  @Override
  public boolean onError(Throwable t) {
    // Returns false while a session is authenticated, so only unauthenticated failures are handled
    // here.
    if (SessionManager.isAuthenticated()) {
      // if there is an active session, skip.
      return false;
    }
    return true;
  }
}
