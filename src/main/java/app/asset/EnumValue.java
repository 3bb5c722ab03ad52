/*
 * Holds an enumeration name and an alias; sameAs requires equal names and ValueUtil-equal aliases,
 * and toString gives the name.
 */
package app.asset;

/** Named enumeration internal type. */

public class EnumValue {
 private String name;
 private String alias;

 public String getName() { return name; }

 public boolean sameAs(EnumValue ev) {
   if (!name.equals(ev.name)) {
     return false;
   }
   if (!ValueUtil.equal(alias, ev.alias)) {
     return false;
   }

   return true;
 }

 public String toString() {
   return name;
 }
}
