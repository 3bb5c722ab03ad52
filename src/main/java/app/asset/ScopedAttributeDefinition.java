package app.asset;

/**
 * Attribute definition bound to a model entity scope.
 */
public class ScopedAttributeDefinition extends AttributeDefinition {

	private ModelEntity scope;
	
	public ScopedAttributeDefinition(ModelEntity scope,AttributeDefinition attr) {
		// Reuses the parent of attr; the scope is held alongside it.
		super(attr.getParent(),attr);
		this.scope=scope;
	}
}
