/*
 * Groups the checked throwables of a UTF-8 XML reader and holds one static XmlReaderBuffer,
 * created once at class load and shared by every use of the class. Only ExEmptyDocument carries a
 * message; the other throwables are bare subclasses without one.
 */
package arc.nxml;

import app.asset.XmlReaderBuffer;

public class XmlUTF8Reader 
{
  //--------------------------------------------------------------------------------
  // static
  //--------------------------------------------------------------------------------
  
  private final static XmlReaderBuffer buffer = new XmlReaderBuffer();

  public static class ExEmptyDocument extends Throwable
  {
    /**
     * The message is fixed, so callers cannot add detail such as a position.
     */
    public ExEmptyDocument()
    {
      super("XML parsing error: document empty");
    }
  }

  //--------------------------------------------------------------------------------
  // exceptions
  //--------------------------------------------------------------------------------

  public static class ExInvalidAttribute extends Throwable
  {}

  public static class ExInvalidCharacter extends Throwable
  {}

  public static class ExInvalidElement extends Throwable
  {}

  public static class ExInvalidWhitespace extends Throwable 
  {}

  public static class ExMissingTerminator extends Throwable
  {}

  public static class ExUnterminatedElement extends Throwable 
  {}
}
