/*
 * Turns a full namespace listing into the requested page of sorted child nodes. It reports that
 * page, with the full listing size, to the progress listener. Slicing happens before sorting, so
 * only the page is put in name order.
 */
package app.asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
class ListResultCallback implements ListResultListener {
   final ProgressListener listener;
   final long start;
   final long end;
   final NamespaceCollection owner;
   ListResultCallback(NamespaceCollection owner, ProgressListener l, long start, long end) {
      this.owner = owner;
      this.listener = l;
      this.start = start;
      this.end = end;
   }
   @Override
   public void onList(List data) {
      try {
         // A null listing is reported as a total of zero with no items.
         if(data == null) {
            this.listener.onProgress(start, end, 0, null);
            return;
         }
         long total = data.size();
         // Both bounds are clamped to the list size. Example: with 10 items, start 2 and end 5,
         // subList(2, 5) keeps three items.
         if(start > 0 || end < data.size()) {
            data = data.subList((int)Math.min(start, data.size()), (int)Math.min(end, data.size()));
         }
         // This sorts the sublist in place, which also reorders that region of the backing list.
         Collections.sort(data, new CollectionComparator(this));
         List result = new ArrayList(data.size());
         for(Iterator i = data.iterator(); i.hasNext(); ){
            Named item = (Named)i.next();
            if(item instanceof AssetNamespace){
               result.add(new NamespaceCollection(this.owner, (AssetNamespace)item, this.owner.isLeaf(), this.owner.callback));
            } else if(item instanceof AssetInfo2) {
               result.add(new CollectionAssetNode(this.owner, (AssetInfo2)item, this.owner.isLeaf(), this.owner.callback));
            } else {
               // An item of any other kind aborts the whole page, and the exception is rethrown
               // unchecked.
               throw new Exception("Invalid type detected.");
            }
         }
         this.listener.onProgress(start, end, total, result);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }

   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
