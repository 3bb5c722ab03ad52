/*
 * Builds NullType instances for the registry's "null" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class NullTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new NullType(definition);
  }

  @Override
  public DataType create() {
    return new NullType();
  }
}
