/*
 * Builds EmailType instances for the registry's "email-address" entry, from an XML definition when
 * given or with defaults.
 */
package app.asset;

class EmailAddressTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new EmailType(definition);
  }

  @Override
  public DataType create() {
    return new EmailType();
  }
}
