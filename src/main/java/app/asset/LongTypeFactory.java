/*
 * Builds LongType instances for the "long" entry; the XML form reads radix, minimum and maximum.
 */
package app.asset;

class LongTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new LongType(definition);
  }

  @Override
  public DataType create() {
    return new LongType();
  }
}
