package app.asset;

/**
 * Each call to next consumes an item. SingleAssetIterator returns null once exhausted.
 */
public interface AssetIterator {
   
   public boolean hasNext();

   public Asset2 next();

   /**
    * Returns a copy of the iterator storing its current position
    */
   public Object clone() throws CloneNotSupportedException;

   public long getCount();

   public long getSize();

}
