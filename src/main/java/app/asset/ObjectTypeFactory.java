/*
 * Builds ObjectType instances for the registry's "object" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class ObjectTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new ObjectType(definition);
  }

  @Override
  public DataType create() {
    return new ObjectType();
  }
}
