/*
 * Last step of the chain. It runs the NamespaceTemplateLoader left by LayoutLoadTask and
 * completes, through MetadataLoadListener, with a MetadataFormSet.
 */
package app.asset;

class MetadataLoadTask
        extends DerivedFuture
        {
        final MetadataFormLoader owner;

    MetadataLoadTask(MetadataFormLoader loader) {
        super();
        owner = loader;
    }

    @Override
    protected void start() {
        NamespaceTemplateLoader active = (NamespaceTemplateLoader)getPast().getResult();
        
        Future future = active.load();
        
        future.addListener(new MetadataLoadListener(this));
    }
}
