/*
 * Completion handler for the share request. A null result reports false. Otherwise it starts
 * resolving the share and reports true at once, before the created dialog appears.
 */
package app.asset;

class ShareResultCallback implements CompletionCallback {
	final UploadShareForm2 owner;
	final ResultCallback2 callback;

	ShareResultCallback(UploadShareForm2 uploadShareForm2, ResultCallback2 resultCallback2) {
		owner = uploadShareForm2;
		callback = resultCallback2;
	}

	public void onShareCreated(DescribeShareable shareable) {
		if (shareable == null) {
			callback.onResult(false);
			return;
		}

		owner.attachResolver(shareable);
		callback.onResult(true);
	}

	@Override
	public void onResult(Object em) {
		onShareCreated((DescribeShareable)em);
	}
}
