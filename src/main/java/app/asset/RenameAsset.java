/*
 * Renames one asset by sending asset.move with only its id and the new name, and accepts any reply
 * as success.
 */
package app.asset;

public class RenameAsset extends AsyncTask{
    
    private Metadata assetMetadata;
    
    private long assetId;
    
    private String newName;
    
    public RenameAsset(Metadata assetMetadata, long assetId, String newName){
        
        this.assetMetadata = assetMetadata;
        
        this.assetId = assetId;
        
        this.newName = newName;
        
    }
    

    @Override
    protected Boolean parseResult(XmlElement e) {
        // return true since we want all messages from the service
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        
        args.add("id", assetId);
        
        args.add("name", newName);
       
        
    }

    @Override
    protected String serviceName() {
        return "asset.move";
    }
    
}
