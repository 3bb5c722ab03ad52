/*
 * Holds only a nested checked throwable, ExTypeConversion, with no other members.
 */
package arc.nxml;

public class XmlQBDocument 
{
  public static class ExTypeConversion extends Throwable
  {}
}
