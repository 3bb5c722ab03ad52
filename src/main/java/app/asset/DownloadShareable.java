/*
 * A download-type shareable that can carry a target directory name, a list of assets and a
 * manifest. When built from a reply element it reads the asset ids and the manifest if they are
 * present. When built for creation it writes the base shareable arguments, then target-dir-name,
 * then the asset ids. run passes the object to a DownloadExecutor, which sends it and reports to
 * the callback.
 */
package app.asset;

import java.util.List;

public class DownloadShareable extends Shareable{
    
    private String targetDirName;
    
    private List assets;

    private DownloadManifest manifest;
    
    /**
     * The list is kept as given; the base type-only constructor sets neither a namespace nor a
     * parent asset.
     */
    public DownloadShareable(List assets){
        super("download");
        this.assets = assets;
    }
    
    public DownloadShareable(Asset asset){
        
        super(asset, "download");
        
    }
    
    public DownloadShareable(Namespace namespace){
        
        super(namespace, "download");
        
    }
    
    public DownloadShareable(XmlElement e){
        
        super(e);
        
        targetDirName = e.getString("target-dir-name");
        
        XmlElement assets = e.getElement("assets");
        
        if(assets != null){
            
            // Each asset child becomes an Asset that holds only its id.
            this.assets = CollectionUtils3.map(assets.getElements("asset"), new AssetIdParser(this));
            
        }
        
        XmlElement manifest = e.getElement("manifest");
        
        if(manifest != null){
            
            this.manifest = new DownloadManifest(manifest);
            
        }
        
    }
    
    public void run(CompletionCallback cb){
        new DownloadExecutor(this).send(cb);
    }
    
    public String getTargetDirName(){
        
        return this.targetDirName;
        
    }
    
    public void setTargetDirName(String targetDirName){
        
        this.targetDirName = targetDirName;
        
    }
    
    public List getAssets(){
        return assets;
    }
    
    public DownloadManifest getManifest(){
        return manifest;
    }

    @Override
    public void writeArgs(ArgWriter2 args) {
        super.writeArgs(args);
        
        // target directory name argument
        
        if(targetDirName != null){
            
            args.add("target-dir-name", this.targetDirName);
            
        }
        
        // assets, if any
        if(CollectionUtils.isNotEmpty(assets)){
            
            // The layout of the ids depends on the server version read from the session, so the
            // same object writes different arguments to different servers.
            String serverVersion = SessionManager.getServerVersion();
            
            String thresholdVersion = "4.12.019";
            
            // below the threshold version the ids go in an assets element,
            // from it on they are passed directly
            if(VersionComparator.compareVersions(serverVersion, thresholdVersion) < 0){
                
                // When the server version compares below 4.12.019, the ids are nested as an assets
                // element with one id child per asset; from that version on, the same ids are
                // written at the top level.
                args.push("assets");

                for(Asset asset : (List<Asset>)assets){

                    args.add("id", asset.getId());

                }

                args.pop();
                
            }
            else{
                
                for(Asset asset : (List<Asset>)assets){

                    args.add("id", asset.getId());

                }
                
            }
            
            
        }
        
    }
    
    
}
