package arc.nxml;

public interface XmlNode 
{

  
  /**
   * signals an attempt to modify a read-only XML node.
   */
  public class ExReadOnly extends Throwable
  {
    /**
     * Checked exception with a fixed message for writes to read-only nodes.
     */
    public ExReadOnly()
    {
      super("Attempt to modify a read-only XML node");
    }
  }
}
