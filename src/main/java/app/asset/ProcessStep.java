package app.asset;

/**
 * Sets its result to the results of the FutureGroup that the preceding step produced.
 */
class ProcessStep extends DerivedFuture {

	@Override
	protected void start() {
		setResult(((FutureGroup) getPast().getResult()).getResults());
	}
}
