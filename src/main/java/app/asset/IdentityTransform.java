/*
 * Delegating filter whose transform step returns each entry unchanged, the same object it was
 * given.
 */
package app.asset;

public class IdentityTransform extends DelegatingFilter {
	
	public static final Resolver INSTANCE = new DefaultTypeFactory();

	protected IdentityTransform(Filter delegate) {

		super(delegate);
	}

	@Override
	protected FileEntry2 transform(FileEntry2 entry) {

		return entry;
	}

}
