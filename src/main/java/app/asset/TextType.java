package app.asset;

/** Enumerated type: a value must be one of a fixed list of values, a term
 * contained in a dictionary, or a value accepted by a service. */

public class TextType extends ValueType {
 private EnumValue[] values = null;
 private boolean caseSensitive = true;
 private NamedRef dictionary = null;
 private String service = null;

 /**
  * Shared by all instances.
  */
 private static StringMatcher2 serviceMatcher = null;

 /**
  * Overrides the field initialiser, so new instances compare case-insensitively.
  */
 public TextType() {
   values = null;
   caseSensitive = false;
 }

 /**
  * Enumeration values must match in the same order, so the same names listed in a different order
  * do not match.
  */
 public boolean matchesType(DataType st) {
   if (!super.matchesType(st)) {
     return false;
   }

   TextType ts = (TextType)st;

   if (this.caseSensitive != ts.caseSensitive) {
     return false;
   }
   if (this.values == null && ts.values != null) {
     return false;
   }
   if (this.values != null && ts.values == null) {
     return false;
   }
   if (this.values != null) {
     if (this.values.length != ts.values.length) {
       return false;
     }
     for (int i=0; i<this.values.length; i++) {
       if (!this.values[i].sameAs(ts.values[i])) {
         return false;
       }
     }
   }
   if (!ValueUtil.equal(this.service, ts.service)) {
     return false;
   }

   if (!ValueUtil.equal(this.dictionary, ts.dictionary)) {
     return false;
   }

   return true;
 }

 public int getKind() {
   return 5;
 }

 public String getName() {
   return staticTypeName();
 }

 public static String staticTypeName() {
   return "enumeration";
 }

 public String describe() {
   String result;
   if (dictionary != null) {
     result = "a term contained in the dictionary " + dictionary.getName();
   } else if (service != null) {
     result = "a value returned by the service " + service;
   } else {
     String txt = "one of [";
     for (int i=0; i<values.length; i++) {
       if (i != 0) {
         txt += ", ";
       }
       EnumValue v = values[i];
       txt += v;
     }
     result = txt + "]";
   }

   return result;
 }

 /**
  * Dictionary takes precedence over service, and service over the fixed list; only one source is
  * consulted. Errors from a dictionary or a service count as invalid.
  */
 public boolean isValid(String vstr) {
   if (vstr == null) return false;

   // If we are matching against a dictionary, look the value up in it.
   if (dictionary != null) {
     try {
       if (dictionary.getSpec().hasKey(vstr)) {
         return true;
       } else {
         return false;
       }
     } catch (Throwable t) {
       return false;
     }

   // If we are using a service, ask the service matcher (if one is set).
   } else if (service != null) {
     // With no matcher registered, every value is rejected in service mode.
     if (serviceMatcher == null) {
       return false;
     }
     try {
       return serviceMatcher.matches(service, vstr, caseSensitive);
     } catch (Throwable t) {
       return false;
     }

   // When all else fails we check against the builtin enumeration names.
   } else {
     for (int i=0; i<values.length; i++) {
       EnumValue v = values[i];
       if (caseSensitive) {
         if (v.getName().equals(vstr)) {
           return true;
         }
       } else {
         if (v.getName().equalsIgnoreCase(vstr)) {
           return true;
         }
       }
     }
     return false;
   }
 }

 /**
  * No conversion is done; values are kept as given.
  */
 public Object coerce(Object value) {
   return value;
 }

 /**
  * Standardisation applies only with a dictionary that knows the format. In every other case,
  * including a null result, the value is returned unchanged.
  */
 public Object coerceWith(Object value, String format) {
   // If we don't have a dictionary we have no standardization which can be
   // performed.
   if (dictionary == null) {
     return value;
   }
   if (format == null || format.equals("")) {
     return value;
   }

   TextProcessor dt = dictionary.getSpec();
   if (!dt.hasFormat(format)) {
     return value;
   }
   String standardized = dt.format(value.toString(), format, null);
   if (standardized == null) {
     return value;
   } else {
     return standardized;
   }
 }

 public String format(Object obj) {
   return obj.toString();
 }

 public Class getJavaType() {
   return null;
 }
}
