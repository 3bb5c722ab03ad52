/*
 * Wraps each form element in a MetadataFormDefinition. MetadataFormList applies it to every form
 * child of its root.
 */
package app.asset;

class FormParser implements Transformer2 {
    final MetadataFormList owner;

    FormParser(MetadataFormList list) {
        owner = list;
    }

    public MetadataFormDefinition parse(XmlElement element) {
        return new MetadataFormDefinition(element);
    }

    @Override
    public Object transform(Object element) {
        return parse((XmlElement) element);
    }
}
