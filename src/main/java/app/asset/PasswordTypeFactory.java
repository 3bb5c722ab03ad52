/*
 * Builds PasswordType instances for the registry's "password" entry, from an XML definition when
 * given or with defaults.
 */
package app.asset;

class PasswordTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new PasswordType(definition);
  }

  @Override
  public DataType create() {
    return new PasswordType();
  }
}
