/*
 * Empty class; MetadataDocumentRef declares a field of this type.
 */
package app.asset;

public class DocumentHolder {
}
