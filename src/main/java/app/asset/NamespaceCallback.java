/*
 * Completes NamespaceLookupTask with the loaded metadata form set; the next chained stage reads it
 * through getPast.
 */
package app.asset;

class NamespaceCallback implements ResultListener {

	NamespaceCallback(NamespaceLookupTask namespaceLookupTask) {
		task = namespaceLookupTask;
	}

	public void onMoveResults(MetadataFormSet moveResults) {
		task.setResult(moveResults);
	}

	final NamespaceLookupTask task;

	@Override
	public void onResult(Object obj) {
		onMoveResults((MetadataFormSet)obj);
	}
}
