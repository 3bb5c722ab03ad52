/*
 * Opens the dialog that either creates assets from files in a collection or updates one existing
 * asset; a null collection selects update mode. The access checks for the mode are built by static
 * helpers and passed to the superclass. attach starts a chain of asynchronous callbacks: the
 * collection (or the asset's namespace) is resolved, its data model is loaded if it has one, the
 * user may pick a root entity, and runOnEntity finally hands an AssetUploadPane to the consumer.
 */
package app.asset;

import arc.mf.model.asset.model.AssetModel;

import java.util.ArrayList;
import java.util.List;

import javafx.stage.Window;

/**
 * Dialog allowing input of metadata and uploading of 1 or more files to the server.
 * <p>
 * Also allows for updating a single asset's metadata.
 */
public class AssetCreateDialog extends Dialog2 
{
    public AssetCreateDialog(Window window, Asset c, AssetData a, List rows, MetadataFormSet m) {
        // buildChecks and its helpers are static because their result is needed as a super
        // argument, before any field of this instance is set.
        super("Asset", buildChecks(c,a), window, 0, 0);
        options = m;
        collection = c;
        asset = a;
        files = rows;
    }
    
    /**
     * Handed unchanged to the upload pane; only a pane in create mode turns them into table rows.
     */
    private List files;
    
    /**
     * Null selects update mode: it sets the title and action label, makes attach start from the
     * asset's namespace, and makes runOnEntity build the update pane.
     */
    private Asset collection;
    
    private static AccessCheck buildCheck(Asset c, AssetData a)
    {
        AccessCheck result = null;
        
        // With no asset the check asks for create rights on the collection; with an asset it asks
        // for modify rights, still checked against c.
        if(a==null) {
            result = 
                new AccessChecker(c,
                    "Checking can create..",CollectionUtils.asList(new Check[] {
                        AssetServices.assetCreate
                    }),
                    CollectionUtils.asList(new AccessLevel[] {
                        AssetData.CREATE_ASSETS
                    }));   
       }
        else {
            result = 
                new AccessChecker(c,
                    "Checking can modify..",
                    CollectionUtils.asList(new Check[] {
                        AssetServices.assetSet
                    }),
                    CollectionUtils.asList(new AccessLevel[] {
                        AssetData.MODIFY,
                        AssetData.MODIFY_CONTENT}));
        }
        
        return result;
    }
    
    
    private static AccessCheck modifyCheck(AssetData a)
    {
        AccessCheck result = 
            new AccessChecker(new Asset(a),
                "Checking can modify..",
                null,
                CollectionUtils.asList(new AccessLevel[] {
                    AssetData.MODIFY,
                    AssetData.MODIFY}));
        
        return result;
    }
    
    private static List buildChecks(Asset c, AssetData a)
    {
        List checks = new ArrayList();
        checks.add(buildCheck(c,a));
        // Update mode adds a second check, run on the asset itself.
        if(c==null) {
            checks.add(modifyCheck(a));
        }
        
        return checks;
    }
    
    private AssetData asset;
    
    private MetadataFormSet options;
    
    @Override
    public void attach(NodeProviderConsumer c)
    {
        // With no collection the existing asset's own collection is resolved first.
        if(collection==null) {
            runCheckCreate(asset.getNamespace(),c);
        }
        else {
            // Both branches meet in runCheckCreate: CollectionSelectCallback calls it with the
            // resolved collection's namespace.
            runOnCollection(collection,c);
        }
    }
    
    void runCheckCreate(Namespace n,NodeProviderConsumer c)
    {  
        n.resolve(new EntityResolveCallback(this,c));
    }
    

    
    void createWithModel(CollectionSpec s, AssetModel m, NodeProviderConsumer c)
    {
        // The pane lists the model's root entities; SelectionConfirmCallback calls runOnEntity
        // only if the user confirms.
        EntitySelectPane p =
            new EntitySelectPane(m);
        
        p.showDialog(
            getWindow(),
            new SelectionConfirmCallback(this,p,c));
    }
    
    public void runOnCollection(Asset c, NodeProviderConsumer r)
    {
        c.resolve(new CollectionSelectCallback(this,r));
    }
    
    public void runOnEntity(ModelEntity e,NodeProviderConsumer r)
    {
        // The entity is only used by the create pane; the update pane is built from the asset and
        // files alone.
        if(collection==null) {
            r.accept(new AssetUploadPane(this.getWindow(),this.asset,files));
        }
        else {
            r.accept(new AssetUploadPane(this.getWindow(),collection,asset,e,files,options));
        }
    }
    
    @Override
    protected void onCancelled() {
        
    }
    
    
    @Override
    public String getTitle()
    {
        if(collection==null) {
            return "Update asset";
        }
        else {
            return "Create/upload asset(s) in collection "+collection.getData().getAssetName();
        }
    }
    
    @Override
    public String getDescription()
    {
        return "Import one or more files.";
    }
    
    @Override
    public boolean isResizable()
    {
        return true;
    }
    
    
    @Override
    public int getHeight()
    {
        return 640;
    }
    
    @Override
    public int getWidth()
    {
        // The wider width leaves room for the metadata editor panel beside the form.
        if(this.options!=null && options.hasForms())
        {
            return 1030;
        }
        return 460;
    }
    
    @Override
    public String getActionLabel()
    {
        if(collection==null) {
            return "Update asset";
        }
        else {
            return "Create/upload";
        }
    }
}
