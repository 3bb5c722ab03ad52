package app.asset;

/**
 * Creates KeywordType, from XML or with no dictionary.
 */
class KeywordTypeFactory implements TypeFactory {

  @Override
  public ValueFormatter create(XmlElement definition) {
    return new KeywordType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new KeywordType();
  }
}
