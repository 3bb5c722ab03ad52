package arc.xml;

/**
 * Extends Throwable directly, so catch Exception blocks do not catch it.
 */
@SuppressWarnings("serial")
public class XmlMvDoc$ExNoVersion extends Throwable {
}
