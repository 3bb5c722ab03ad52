/*
 * Holds one nested Throwable type, ExNoVersion, with no members.
 */
package arc.xml;

public class XmlMvDoc {

	@SuppressWarnings("serial")
	public static class ExNoVersion extends Throwable {
	}
}
