/*
 * Error subclass whose getMessage just defers to Error's own message.
 */
package arc.nxml.parser;

public class TokenMgrError extends Error 
{

  public String getMessage() 
  {
    return super.getMessage();
  }
  
}
