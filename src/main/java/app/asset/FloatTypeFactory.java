/*
 * Builds FloatType instances for the registry's "float" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class FloatTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new FloatType(definition);
  }

  @Override
  public DataType create() {
    return new FloatType();
  }
}
