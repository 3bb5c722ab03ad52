/*
 * Builds KeywordType instances for the registry's "keyword" entry, from an XML definition when
 * given or with defaults.
 */
package app.asset;

class KeywordTypeFactory implements TypeFactory {

  @Override
  public DataType create(XmlElement definition) {
    return new KeywordType(definition);
  }

  @Override
  public DataType create() {
    return new KeywordType();
  }
}
