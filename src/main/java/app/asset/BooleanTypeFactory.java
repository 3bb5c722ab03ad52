package app.asset;

import arc.mf.dtype.BooleanType;

/**
 * Creates the imported arc BooleanType, from XML or with defaults.
 */
class BooleanTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new BooleanType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new BooleanType();
  }
}
