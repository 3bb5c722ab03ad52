/*
 * Unchecked exception whose only constructor sets a fixed message saying no identities exist.
 */
package arc.network.secure;

public class ExIdentityNotFound extends RuntimeException {
  
  public ExIdentityNotFound() {
    super("There are no identities available.");
  }
  
}
