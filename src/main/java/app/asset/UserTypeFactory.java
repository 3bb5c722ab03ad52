package app.asset;

/**
 * Creates UserType, from XML or with defaults.
 */
class UserTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new UserType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new UserType();
  }
}
