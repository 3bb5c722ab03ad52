/*
 * An entry name whose label is the value given at construction instead of the key passed to the
 * parent.
 */
package app.asset;

public class Labeled2 extends EntryName {

   private String title;

   public Labeled2(String key, String value) {

      super(key);

      this.title = value;

   }

   @Override
   public String getLabel() {

      return this.title;

   }

}
