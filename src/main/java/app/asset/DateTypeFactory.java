package app.asset;

/**
 * Creates DateType, from XML or with time enabled.
 */
class DateTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new DateType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new DateType();
  }
}
