/*
 * Keeps only the services that AvailableServiceParser drops, so running both parsers over the same
 * service elements sends each element to one side only.
 */
package app.asset;

/**
 * Used to parse unavailable services.
 */
class UnavailableServiceParser implements Transformer2 {
  // ----------------------------------------------------------------------
  // Constructor
  // ----------------------------------------------------------------------
  UnavailableServiceParser(final ModelEntity entity){this.entity=entity;}
  final ModelEntity entity;

  // ----------------------------------------------------------------------
  // Public methods*
  // ----------------------------------------------------------------------
  public ServiceDefinition parseUnavailableService(XmlElement xe)
  {
    ServiceDefinition sd = new ServiceDefinition(xe);
    // A service whose usage contains "collection" is returned, and every other service gives null,
    // the reverse of AvailableServiceParser.
    return sd.isAvailable() ? null : sd;
  }

  // ----------------------------------------------------------------------
  // Implementation of Transformer2
  // ----------------------------------------------------------------------
  @Override
  public Object transform(Object obj)
  {
    return parseUnavailableService((XmlElement)obj);
  }
}
