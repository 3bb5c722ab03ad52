/*
 * Dialog that hosts an UploadShareForm2 for a collection, gated by an access check built before
 * the dialog exists. The check pairs the uploadCreate requirement with the ACCESS level and the
 * create-assets permission on nns. attach passes the form to the consumer only when a collection
 * was given.
 */
package app.asset;

import javafx.stage.Window;

/** A dialog for creating an upload share.
 *
 */
public class CreateUploadShareDialog extends Dialog2 {
	private Namespace collection;

	public CreateUploadShareDialog(Window owner, Namespace nns) {
		// buildAccessCheck is static because it runs inside the super call, before collection is
		// assigned.
		super("Collection", nns, CollectionUtils.asList(buildAccessCheck(nns)), owner, 465, 370);
		collection = nns;
	}

	@Override
	public void attach(NodeProviderConsumer consumer) {
		// With a null namespace, no form is passed to the consumer.
		if (collection != null) {
			consumer.accept(new UploadShareForm2(getWindow(), collection));
		}
	}

	private static AccessCheck buildAccessCheck(Namespace nns) {
		java.util.List<AccessLevel> levels =
		        CollectionUtils.asList(AccessLevel.ACCESS, CollectionSpec.createAssetsPermission);

		java.util.List<Check> checks =
                CollectionUtils.asList(ShareableServices.uploadCreate);

		return new AccessChecker(nns, "Checking can access..", checks, levels);
	}


    @Override
    public String getActionLabel() {
        return "Create Upload Share";
    }

    @Override
    public boolean isResizable() {
        return true;
    }
}
