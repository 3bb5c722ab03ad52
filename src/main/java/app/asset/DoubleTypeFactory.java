/*
 * Builds DoubleType instances for the registry's "double" entry, from an XML definition or with
 * defaults.
 */
package app.asset;

class DoubleTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new DoubleType(definition);
  }

  @Override
  public DataType create() {
    return new DoubleType();
  }
}
