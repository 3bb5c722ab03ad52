package app.asset;

/**
 * Creates GeoRectangleType, from XML or with defaults.
 */
class GeoRectangleTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new GeoRectangleType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new GeoRectangleType();
  }
}
