/*
 * Mutable holder that links a token node, its depth and its index to a parent cursor.
 */
package app.asset;

final public class XmlCursor {
	public Token node;
	public int depth;
	public int index;
	public XmlCursor parent;
}
