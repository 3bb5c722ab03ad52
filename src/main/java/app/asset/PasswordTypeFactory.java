package app.asset;

/**
 * Creates PasswordType, from XML or with defaults.
 */
class PasswordTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new PasswordType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new PasswordType();
  }
}
