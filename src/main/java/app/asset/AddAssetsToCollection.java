/*
 * Builds an asset.collection.add request that adds the given assets, and optionally the assets
 * matched by a where query, to one collection asset, and accepts any reply as success. The
 * arguments go out in this order: the collection id, one member argument per asset, the optional
 * where, then ignore-errors.
 */
package app.asset;

import java.util.List;

/**
 * An AsyncTask that is responsible for adding assets to a collection.
 *
 */
public class AddAssetsToCollection extends AsyncTask{
    
    private Asset collection;
    
    private List assets;
    
    private String where;
    
    
    public AddAssetsToCollection(Asset collection, List assets){
        
        this(collection, assets, null);
        
    }
    
    
    public AddAssetsToCollection (Asset collection, List assets, String where){
        
        this.collection = collection;
        
        this.assets = assets;
        
        this.where = where;
        
    }

    @Override
    protected Boolean parseResult(XmlElement e) {
        // just accept all responses
        return true;
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        
        args.add("id", collection.getId());
        
        // A null list writes no member arguments, so the where query alone can choose the members.
        if(assets != null){
            
            for(Asset asset : (List<Asset>)assets){
                
                args.add("member", asset.getId());
                
            }
            
        }
        
        if(where != null){
            
            args.add("where", this.where);
            
        }
        
        args.addBoolean("ignore-errors", true);
        
    }

    @Override
    protected String serviceName() {
        return "asset.collection.add";
    }
    
    
}
