package app.asset;

/**
 * Backs the "constant" type name with ConstantType2.
 */
class ConstantTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new ConstantType2(definition);
  }

  @Override
  public ValueFormatter create() {
    return new ConstantType2();
  }
}
