/*
 * Yields one asset through next, after which hasNext is false. getCount is fixed at 1, and getSize
 * reads the size of the held asset.
 */
package app.asset;

/**
 * This class iterates over a single asset
 */
public class SingleAssetIterator implements AssetIterator, Cloneable {

    private Asset2 asset;

    public SingleAssetIterator(Asset2 asset) {
        
        this.asset = asset;
        
    }
    
    @Override
    public boolean hasNext() {
        
        if (asset==null) {
            return false;
        } else {
            return true;
        }
        
    }

    @Override
    public Asset2 next() {
        
        if (asset==null) {
            
            return null;
            
        } else {

            Asset2 nextAsset = asset;
            
            // Clearing the field makes iteration one-shot. Later calls to next return null.
            asset = null;
            
            return nextAsset;

        }

    }

    /**
     * Returns a copy of the iterator storing its current position
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        
       // Shallow copy keeps the position, so a clone taken before next still yields the same
       // asset.
       return super.clone();
       
    }

    @Override
    public long getCount() {
        
        // Stays 1 even after the asset has been returned, or when the iterator was built with
        // null.
        return 1;
        
    }

    @Override
    public long getSize() {
        
        // Reads the held asset, so it needs an asset that has not yet been returned by next.
        return asset.getSize();
        
    }
    
}
