package app.asset;

/**
 * Parses one form element into a definition.
 */
class FormParser implements Transformer2 {
    final MetadataFormList owner;

    FormParser(MetadataFormList list) {
        owner = list;
    }

    public MetadataFormDefinition parse(XmlElement element) {
        XmlElement element2 = element;
        MetadataFormDefinition formDefinition = new MetadataFormDefinition(element2);

        MetadataFormDefinition formDefinition2 = formDefinition;
        {
        MetadataFormDefinition formDef = formDefinition2;
        return formDef;
        }
    }

    @Override
    public Object transform(Object element) {
        return parse((XmlElement) element);
    }
}
