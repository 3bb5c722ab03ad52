/*
 * Builds XmlDocumentType instances for the registry's "document" entry, from an XML definition
 * when given or with defaults.
 */
package app.asset;

class DocumentTypeFactory implements TypeFactory {
  
  @Override
  public DataType create(XmlElement definition) {
    return new XmlDocumentType(definition);
  }

  @Override
  public DataType create() {
    return new XmlDocumentType();
  }
}
