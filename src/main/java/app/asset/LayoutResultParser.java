package app.asset;

import java.util.List;

/**
 * Parser for the result of a metadata layout request.
 */
class LayoutResultParser implements ServiceHandler {

    final NamespaceTemplateLoader owner;

    /**
     * Constructor.
     * @param owner The loader.
     */
    LayoutResultParser(NamespaceTemplateLoader owner) {
        this.owner = owner;
    }

    @Override
    public MetadataFormList handle(XmlElement result, List errors) {

        // A missing response gives a null form list, not an empty one.
        if (result == null) {
            return null;
        }

        return new MetadataFormList(result.getChild("layout"));
    }
}
