/*
 * Sends an asset.move request that moves the listed assets, or the assets matched by a where
 * query, into a namespace given by its path, and accepts any reply as success. The
 * removeFromParent flag goes out as an attribute of the namespace argument, so it is sent only
 * when a destination is set.
 */
package app.asset;

import java.util.List;

public class MoveAssetsToNamespace extends AsyncTask{
    
    private Namespace destination;
    
    private List ids;
    
    private String where;
    
    /**
     * Defaults to false, but both constructors overwrite it with the value passed in.
     */
    private boolean removeFromParent = false;
    
    public MoveAssetsToNamespace(Namespace destination, List ids, boolean removeFromParent){
        this(destination, ids, null, removeFromParent);
    }
    
    public MoveAssetsToNamespace(Namespace destination, List ids, String where, boolean removeFromParent){
        
        this.destination = destination;
        
        this.ids = ids;
        
        this.where = where;
        
        this.removeFromParent = removeFromParent;
        
    }

    @Override
    protected Boolean parseResult(XmlElement e) {
        // We just accept all responses from this service
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        
        if(destination != null){
            
            // The namespace is passed by path, with remove-from-parent as an attribute, for
            // example remove-from-parent="true".
            args.add("namespace", new String[]{"remove-from-parent", String.valueOf(removeFromParent)}, destination.getPath());
            
        }
        
        if(ids != null){
            
            // Ids are taken from Asset objects, and a null list writes none.
            for(Asset id : (List<Asset>)ids){
                
                args.add("id", id.getId());
                
            }
            
        }
        
        if(where != null){
            
            args.add("where", this.where);
            
        }
        
    }

    @Override
    protected String serviceName() {
        return "asset.move";
    }
    
}
