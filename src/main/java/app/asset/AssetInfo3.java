/*
 * Holds an asset's id, size, version and parent id as given at construction. No setters are shown.
 * Asset2 reads the id and size through the only two getters.
 */
package app.asset;

public class AssetInfo3 {
	
   private ArchiveType id;
   private long size;
   private int version;
   private ArchiveType parentId;
   
   private Object cache;
	
   public AssetInfo3(ArchiveType id, long size, int version, ArchiveType parentId) {

      this.id = id;

      this.size = size;

      this.version = version;

      this.parentId = parentId;

      this.cache = null;

   }
   
   public ArchiveType getId() {
	   
	   return id;
	   
   }
   
   public long getSize() {
	   
	   return size;
	   
   }

   
	
}
