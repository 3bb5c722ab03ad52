/*
 * Unchecked exception with no added members beyond the default constructor.
 */
package arc.network.secure;

public class ExTrustAlreadyExists extends RuntimeException 
{}
