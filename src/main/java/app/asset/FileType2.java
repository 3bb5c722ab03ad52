/*
 * Checks, parses and prints hierarchical identifiers by delegating to HierarchicalId. coerce
 * passes HierarchicalId values through and parses anything else from its toString text.
 */
package app.asset;

import arc.mf.dtype.HierarchicalId;

/** Type for hierarchical identifiers of the form N.N.N, of arbitrary depth. */

public class FileType2 extends ValueType {
 public final static FileType2 instance = new FileType2();

 /**
  * Adds no checks beyond super.matchesType.
  */
 public boolean matchesType(DataType st) {
   if (!super.matchesType(st)) {
     return false;
   }

   // No further information.

   return true;
 }

 public String format(Object obj) {
   return obj.toString();
 }

 public int getKind() {
   return 18;
 }

 public String getName() {
   return staticTypeName();
 }

 public static String staticTypeName() {
   return "hierarchical-id";
 }

 public boolean isValid(String val) {
   return HierarchicalId.isValid(val);
 }

 public String describe() {
   return "A hierarchical identifier of the form N.N.N - arbitrary depth";
 }

 public Object coerce(Object value) throws HierarchicalId.ExNotHierarchicalId {
   if (value instanceof HierarchicalId) {
     return value;
   }
   // A null value throws NullPointerException here, before any parsing happens.
   return HierarchicalId.parse(value.toString());
 }

 public Class getJavaType() {
   return HierarchicalId.class;
 }
}
