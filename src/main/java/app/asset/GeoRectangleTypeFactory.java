/*
 * Builds GeoRectangleType instances for the registry's "geo-rectangle" entry, from an XML
 * definition when given or with defaults.
 */
package app.asset;

class GeoRectangleTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new GeoRectangleType(definition);
  }

  @Override
  public DataType create() {
    return new GeoRectangleType();
  }
}
