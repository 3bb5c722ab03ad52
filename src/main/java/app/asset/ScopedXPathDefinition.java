package app.asset;

/**
 * XPath definition bound to a model entity scope.
 */
public class ScopedXPathDefinition extends XPathDefinition {

	private ModelEntity scope;
	
	public ScopedXPathDefinition(ModelEntity scope,XPathDefinition xpath) {
		// Reuses the parent of xpath; the scope is held alongside it.
		super(xpath.getParent(),xpath);
		
		this.scope=scope;
	}
}
