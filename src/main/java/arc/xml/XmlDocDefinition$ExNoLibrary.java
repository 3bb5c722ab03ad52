package arc.xml;

/**
 * Thrown when no XML library has been configured to lookup definitions.
 */
@SuppressWarnings("serial")
public class XmlDocDefinition$ExNoLibrary extends Throwable {
    /**
     * Extends Throwable, so catch Exception blocks will not catch it.
     */
    public XmlDocDefinition$ExNoLibrary() { super("No XML library has been configured, so cannot lookup definitions."); }
}
