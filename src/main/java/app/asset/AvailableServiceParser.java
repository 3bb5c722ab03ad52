/*
 * Maps a service XML element to a ServiceDefinition only when that definition is available, and
 * returns null otherwise. ModelEntity runs it over its service elements alongside
 * UnavailableServiceParser, which keeps the opposite set.
 */
package app.asset;

/**
 * Used to parse available services.
 */
class AvailableServiceParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  AvailableServiceParser(final ModelEntity entity) {this.entity = entity;}
  final ModelEntity entity;

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public ServiceDefinition parseAvailableService(XmlElement xe) {
    ServiceDefinition sd = new ServiceDefinition(xe);
    // A service whose usage list contains "collection" gives null here.
    return sd.isAvailable() ? sd : null;
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj) {
    return parseAvailableService((XmlElement)obj);
  }
}
