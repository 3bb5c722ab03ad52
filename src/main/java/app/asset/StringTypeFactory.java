/*
 * Builds the imported library StringType for the registry's "string" entry, from an XML definition
 * when given or with defaults.
 */
package app.asset;

import arc.mf.dtype.StringType;

class StringTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new StringType(definition);
  }

  @Override
  public DataType create() {
    return new StringType();
  }
}
