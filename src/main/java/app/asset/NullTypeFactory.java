package app.asset;

/**
 * Creates NullType; the XML definition has no effect.
 */
class NullTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new NullType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new NullType();
  }
}
