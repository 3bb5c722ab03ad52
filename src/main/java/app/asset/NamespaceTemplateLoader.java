/*
 * Each constructor sets either a layout record or a template list, and load picks its source from
 * which one is set. Without an asset, the merge service builds the layout; with one, the asset's
 * template is resolved, or the record is merged with that asset. MetadataLoadListener reads each
 * result as a MetadataFormList.
 */
package app.asset;

import arc.mf.model.asset.namespace.template.NamespaceTemplate;

import java.util.Collection;

/**
 * Loads metadata forms from a layout record or from namespace templates,
 * merged with an asset where one is given.
 */
public class NamespaceTemplateLoader {
    /**
     * Merges template forms into one layout. It serves both the built template layout and a stored
     * record id.
     */
    static final Service MERGE_SERVICE = new Service("asset.doc.xml.template.merge");

    // This record represents a single layout
    private SearchRecord record;
    private AssetData asset;
    NamespaceTemplateList templates;

    public NamespaceTemplateLoader(SearchRecord record, AssetData asset) {
        this.record = record;
        this.asset = asset;
    }

    public NamespaceTemplateLoader(NamespaceTemplateList templates, AssetData asset) {
        this.templates = templates;
        this.asset = asset;
    }


    public Future load() {
        // A loader built from a template list uses the templates; otherwise it uses the record.
        if (templates == null) {
            return loadFromRecord();
        } else {
            return loadFromTemplates();
        }
    }

    /**
     * Requests the merged layout of the namespace templates, or the template of the asset
     */
    public Future loadFromTemplates() {
        if (asset == null) {
            Collection collection = templates.getTemplates();

            if (CollectionUtils.isNullOrEmpty(collection)) {
                // With no templates it completes at once with null, which becomes a form set
                // without forms.
                return new ConstantFuture(null);
            }

            ArgWriter request = SessionManager.newRequest();
            request.push("xml");
            request.push("layout");

            // Each template becomes one form under xml and layout, built from its values and its
            // requirement as text.
            for (Object item : collection) {
                NamespaceTemplate template = (NamespaceTemplate) item;
                request.add(FormBuilder.buildForm(template.getValues(), template.getRequirement().toString()));
            }

            request.end();
            // The two ends close layout and then xml.
            request.end();

            // TemplateLayoutFunction reads the forms from the layout child of the reply.
            return MERGE_SERVICE.newCall(request.build(), new TemplateLayoutFunction(this));
        }
        
        ArgWriter request = SessionManager.newRequest();
        
        request.put("id", this.asset.getAssetNumber());
        request.put("format", "template");
        
        // With an asset the templates are not used; the asset is resolved, and
        // AssetTemplateHandler takes the result.
        Asset repr = new Asset(this.asset);
        return repr.resolve().then(new AssetTemplateHandler(this));
        }

    public Future loadFromRecord() {
        if (this.asset == null) {
            ArgWriter request = SessionManager.newRequest();
        
            // Merges the stored layout record, sent by its id.
            request.put("id", this.record.getId());
        
            return MERGE_SERVICE.newCall(request.build(), new LayoutResultParser(this));
            }

        ArgWriter request = SessionManager.newRequest();
        
        // Layout record merged with the asset
        request.put("xml-template-id", this.record.getId());
        request.put("id", this.asset.getAssetNumber());
        request.put("format", "xml-template-merge");

        // The record is merged with this asset through assetGet, and AssetLayoutResultParser reads
        // the reply.
        return AssetServices.assetGet.newCall(request.build(), new AssetLayoutResultParser(this));
        }
    }
