/*
 * Identifies an object by a domain, an identifier type and an instance string. format joins the
 * three parts as domain:type:instance and toString returns the same text. equals needs the exact
 * same class and compares all three parts, and hashCode mixes their hash codes with multipliers of
 * 31.
 */
package arc.object;

import app.asset.Domain;

public class ObjectIdentifier 
{
  //--------------------------------------------------------------------------------
  // exceptions
  //--------------------------------------------------------------------------------
  
  public static class ExNotAnObjectIdentifier extends Throwable 
  {}

  //--------------------------------------------------------------------------------
  // members
  //--------------------------------------------------------------------------------
  
  private Domain domain;

  private IdentifierType type;
  
  private String instance;

  
  //--------------------------------------------------------------------------------
  // accessors
  //--------------------------------------------------------------------------------

  public Domain getDomain() {
    return domain;
  }

  public IdentifierType getType() {
    return type;
  }
  
  public String getInstance() {
    return instance;
  }

  
  //--------------------------------------------------------------------------------
  // operations
  //--------------------------------------------------------------------------------


  public String format() 
  {
    // Calls getValue on domain and type, so both must be non-null; domain "d", type "t" and
    // instance "42" give "d:t:42".
    return getDomain().getValue() + ":" + getType().getValue() + ":" + getInstance();
  }

  public String toString()
  {
    return format();
  }
  
  
  //--------------------------------------------------------------------------------
  // equals / hashCode
  //--------------------------------------------------------------------------------
  
  public boolean equals(Object pObject) 
  {
    if (pObject == null) {
      return false;
    } else if (pObject.getClass() != this.getClass()) {
      return false;
    } else {
      ObjectIdentifier lother = (ObjectIdentifier)pObject;
      // Any null part in the other object makes the result false; type and domain are compared
      // through their matches methods.
      return
        lother.getInstance() != null && lother.getInstance().equals(getInstance())
     && lother.getType() != null && lother.getType().matches(getType())
     && lother.getDomain() != null && lother.getDomain().matches(getDomain());
    }
  }
  
  
  public int hashCode() 
  {
    // With part hashes i, t and d the result is (i*31 + t)*31 + d, and a null part adds 0.
    return ((    
        (getInstance() != null ? getInstance().hashCode() : 0)
    * 31 +  (getType() != null ? getType().hashCode() : 0)
    ) * 31 + (getDomain() != null ? getDomain().hashCode() : 0)
    );
  }


}
