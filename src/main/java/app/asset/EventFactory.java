package app.asset;

/**
 * Event factory interface.
 */
public interface EventFactory {

  /**
   * Creates an event of type.
   * 
   * @param type
   *          Event type.
   * @param xml
   *          XML definition of the event.
   */
  public Event2 create(String type, XmlElement xml);

}
