/*
 * Builds IntegerType instances for the "integer" entry; the XML form reads radix, minimum and
 * maximum.
 */
package app.asset;

class IntegerTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new IntegerType(definition);
  }

  @Override
  public DataType create() {
    return new IntegerType();
  }
}
