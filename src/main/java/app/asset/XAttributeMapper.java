package app.asset;

class XAttributeMapper implements Transformer2 {

	/**
	 * Kept as a reference only; no method here reads it.
	 */
	final XAttributesFunction owner;

	/** Constructs a new {@code XAttributeMapper}. */
	XAttributeMapper(XAttributesFunction owner) {
		this.owner = owner;
	}

	/**
	 * Transforms the given <code>XNode</code> object into a <code>XAttribute</code>
	 * object. This method assumes that the given <code>XNode</code> object is an
	 * instance of <code>XAttribute</code> and returns <code>null</code> if it is not.
	 */
	public XAttribute toAttribute(XNode node) {
		if (node instanceof XAttribute) {
			return (XAttribute)node;
		} else {
			return null;
		}
	}

	/** {@inheritDoc} */
	@Override
	public Object transform(Object obj) {
		// The cast throws ClassCastException if the object is neither an XNode nor null.
		return toAttribute((XNode)obj);
	}
}
