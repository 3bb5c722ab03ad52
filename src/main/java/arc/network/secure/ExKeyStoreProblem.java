/*
 * Unchecked exception whose only constructor requires both a message and a cause, passing both
 * straight to RuntimeException.
 */
package arc.network.secure;

public class ExKeyStoreProblem extends RuntimeException {

  //--------------------------------------------------------------------------------
  // constructors
  //--------------------------------------------------------------------------------
  
  public ExKeyStoreProblem(String pMessage, Throwable pCause) {
    super(pMessage, pCause);
  }
  
  
}
