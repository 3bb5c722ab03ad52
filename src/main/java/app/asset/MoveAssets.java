/*
 * Sends an asset.move request that moves the listed assets, and optionally the assets matched by a
 * where query, under a destination asset, and accepts any reply as success. Each of to, id and
 * where is written only when its value is non-null.
 */
package app.asset;

import java.util.List;

public class MoveAssets extends AsyncTask{
    
    private Asset destination;
    
    private List ids;
    
    private String where;
    
    public MoveAssets(Asset destination, List ids){
        this(destination, ids, null);
    }
    
    public MoveAssets(Asset destination, List ids, String where){
        
        this.destination = destination;
        
        this.ids = ids;
        
        this.where = where;
        
    }

    @Override
    protected Boolean parseResult(XmlElement e) {
        // we just accept all results from this service
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        
        if(destination != null){
            
            args.add("to", destination.getId());
            
        }
        
        if(ids != null){
        
            for(Asset id : (List<Asset>)ids){

                // The list holds Asset objects, and only their ids are sent.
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
