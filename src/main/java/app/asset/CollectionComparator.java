/*
 * Orders Named items by name for ListResultCallback. A null left item always compares as smaller.
 * Otherwise a null right item compares as larger.
 */
package app.asset;

import java.util.Comparator;

class CollectionComparator implements Comparator {
   final ListResultCallback owner;
   CollectionComparator(ListResultCallback owner) {
      this.owner = owner;
   }
   public int compareItems(Named o1, Named o2) {
      if(o1 == null) {
         return -1;
      }
      if(o2 == null) {
         return 1;
      }
      return o1.getName().compareTo(o2.getName());
   }
   @Override
   public int compare(Object o1, Object o2) {
      return this.compareItems((Named)o1, (Named)o2);
   }
}
