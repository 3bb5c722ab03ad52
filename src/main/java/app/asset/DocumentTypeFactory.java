package app.asset;

/**
 * Backs the "document" type name with XmlDocumentType.
 */
class DocumentTypeFactory implements TypeFactory {
  
  @Override
  public ValueFormatter create(XmlElement definition) {
    return new XmlDocumentType(definition);
  }

  @Override
  public ValueFormatter create() {
    return new XmlDocumentType();
  }
}
