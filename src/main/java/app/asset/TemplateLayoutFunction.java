package app.asset;

import java.util.List;

/**
 * Reads the forms from the layout element of the service result
 */
class TemplateLayoutFunction implements ServiceHandler {
    final NamespaceTemplateLoader owner;

    TemplateLayoutFunction(NamespaceTemplateLoader loader) {
        owner = loader;
    }

    @Override
    public MetadataFormList handle(XmlElement result, List aps) {
        if (result == null) {
            return null;
        }

        XmlElement form = result.child("layout");
        return new MetadataFormList(form);
    }
}
