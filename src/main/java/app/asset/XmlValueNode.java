package app.asset;

/**
 * The value of an XML element or attribute in a rendered document; the definition of the node on
 * top of the stack is shown as its tooltip.
 */
class XmlValueNode extends CopyableText {

	XmlValueNode(String value, ObjectStack stack, DefinitionLookup lookup) {
		super(value);
		// The stack changes as rendering goes on, so the lookup gets a copy.
		new ElementNodeProvider(stack.copy(), lookup).provide(null, new TextNodeAttacher(this));
	}
}
