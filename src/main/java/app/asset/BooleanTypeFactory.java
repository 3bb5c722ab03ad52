/*
 * Builds the imported library BooleanType for the registry's "boolean" entry, from an XML
 * definition or with defaults.
 */
package app.asset;

import arc.mf.dtype.BooleanType;

class BooleanTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    return new BooleanType(definition);
  }

  @Override
  public DataType create() {
    return new BooleanType();
  }
}
