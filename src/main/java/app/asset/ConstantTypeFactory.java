/*
 * Builds ConstantType2 instances for the registry's "constant" entry, from an XML definition when
 * given or with defaults.
 */
package app.asset;

class ConstantTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new ConstantType2(definition);
  }

  @Override
  public DataType create() {
    return new ConstantType2();
  }
}
