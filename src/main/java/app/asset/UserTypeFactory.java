/*
 * Builds UserType instances for the registry's "user" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class UserTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new UserType(definition);
  }

  @Override
  public DataType create() {
    return new UserType();
  }
}
