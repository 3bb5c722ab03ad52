/*
 * Holds only a nested checked throwable, ExNotFound, with no other members.
 */
package arc.nxml;

public class XmlQBGroup 
{
  public static class ExNotFound extends Throwable 
  {}
}
