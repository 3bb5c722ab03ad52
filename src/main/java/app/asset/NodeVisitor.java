package app.asset;

/**
 * Visits the nodes of an XML tree; returning false stops the visit.
 */
public interface NodeVisitor {
	/**
	 * True lets the visit go on to further nodes.
	 */
	public boolean visit(XNode node);
}
