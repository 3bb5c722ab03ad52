package app.asset;

import java.util.List;

/**
 * Parser for the result of an asset metadata layout request.
 */
class AssetLayoutResultParser implements ServiceHandler {

    final NamespaceTemplateLoader owner;

    /**
     * Constructor.
     * @param owner The loader.
     */
    AssetLayoutResultParser(NamespaceTemplateLoader owner) {
        this.owner = owner;
    }

    @Override
    public MetadataFormList handle(XmlElement result, List errors) {

        if (result == null) {
            return null;
        }

        // The layout is read from the nested asset/meta/layout path of an asset description, not
        // from a top-level layout element.
        return new MetadataFormList(result.getChild("asset/meta/layout"));
    }
}
