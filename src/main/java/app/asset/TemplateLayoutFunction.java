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
        XmlElement result2 = result;

        if (result2 == null) {
            return null;
        }

        XmlElement result3 = result2;
        {
            XmlElement form = result3.child("layout");
            MetadataFormList formList = new MetadataFormList(form);

            MetadataFormList formList2 = formList;
            {
                MetadataFormList ml = formList2;
                return ml;
            }
        }
    }
}
