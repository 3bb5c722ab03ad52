package app.asset;

/**
 * Backs the "email-address" type name with EmailType.
 */
class EmailAddressTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new EmailType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new EmailType();
  }
}
