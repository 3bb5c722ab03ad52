package app.asset;

import arc.mf.dtype.StringType;

class StringTypeFactory implements TypeFactory {
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new StringType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new StringType();
  }
}
