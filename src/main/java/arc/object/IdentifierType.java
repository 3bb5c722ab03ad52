/*
 * Wraps a string value and matches and orders identifiers by that value alone. matches tests
 * string equality and compareValue gives String's lexicographic order. compareTo casts its
 * argument and delegates to compareValue, so passing anything other than an IdentifierType throws
 * ClassCastException.
 */
package arc.object;

public class IdentifierType implements Comparable
{
  //--------------------------------------------------------------------------------
  // exceptions
  //--------------------------------------------------------------------------------  

  public static class ExInvalid extends Throwable 
  {}

  //--------------------------------------------------------------------------------
  // members
  //--------------------------------------------------------------------------------

  private String value;

  //--------------------------------------------------------------------------
  // accesors
  //--------------------------------------------------------------------------

  public String getValue() 
  {
    return value;
  }
  
  
  //--------------------------------------------------------------------------------
  // operations
  //--------------------------------------------------------------------------------

  public boolean matches(IdentifierType pType)
  {
    // Throws NullPointerException when this value or pType is null; a null value inside pType just
    // yields false.
    return getValue().equals(pType.getValue());
  }

  
  public int compareValue(IdentifierType pType)
  {
    // Negative, zero or positive as this value sorts before, equal to or after pType's; e.g. "a"
    // against "b" gives -1.
    return getValue().compareTo(pType.getValue());
  }
  
  
  //--------------------------------------------------------------------------------
  // Comparable
  //--------------------------------------------------------------------------------

  @Override
    public int compareTo(Object pObject) 
  {
    return compareValue((IdentifierType)pObject);
  }

}
