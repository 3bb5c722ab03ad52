/*
 * Builds the "enumeration" type: when the XML definition names a dictionary, the result is the
 * asDictionaryType() form, otherwise the plain EnumerationType.
 */
package app.asset;

class EnumerationTypeFactory implements TypeFactory {
  @Override
  public DataType create(XmlElement definition) {
    EnumerationType type = new EnumerationType(definition);
    
    if (type.getDictionaryName() == null)
      return type;
    
    else
      return type.asDictionaryType();
  }

  @Override
  public DataType create() {
    return new EnumerationType();
  }
}
