/*
 * Chains three derived futures after a constant MetaRequest for the namespace. FormLoadTask
 * fetches the result set, LayoutLoadTask turns it into a NamespaceTemplateLoader, and
 * MetadataLoadTask runs that loader to complete with a MetadataFormSet. Each step reads its input
 * from the previous future's result.
 */
package app.asset;

/**
 * Loads the metadata forms for a namespace, or for an existing asset.
 */
public class MetadataFormLoader
    {
    AssetData asset;
    Namespace namespace;

    public MetadataFormLoader(Namespace namespace)
        {
        this.namespace = namespace;
        }

    public MetadataFormLoader(AssetData asset)
        {
        this.asset = asset;
        namespace = asset.getNamespace();
        }

    public Future load()
        {
        // For an asset, the namespace is read from the asset again at load time.
        Namespace namespace = asset == null ? this.namespace : asset.getNamespace();
        
        Future future = new ConstantFuture(new MetaRequest(namespace));
        
        FormLoadTask formTask = new FormLoadTask(this);
        LayoutLoadTask layoutTask = new LayoutLoadTask(this);
        MetadataLoadTask metaTask = new MetadataLoadTask(this);
        
        // The order matters, because each task casts the previous result to the type the step
        // before it produced.
        return future.then(formTask).then(layoutTask).then(metaTask);
        }
    }
