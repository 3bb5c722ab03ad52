/*
 * Type dictionary for AssetForm's Type field; it uses the type.exists and type.list services, with
 * each request built by SessionManager.
 */
package app.asset;

class TypeLookup implements DictionaryService {
	final AssetForm owner;

	TypeLookup(AssetForm owner) {
		this.owner = owner;
	}

	@Override
	public void containsTerm(String value, ContainsHandler handler) {
		// A blank value counts as known without a server call, so an empty type field passes.
		if (Strings.isBlank(value)) {
			handler.onResult(value, true);
			return;
		}
		ServiceCall call;
		ArgWriter request;

		call = new Service("type.exists").newCall();
		request = SessionManager.newRequest();
		request.put("type", value);
		call.invokeWith(request.toArgs(), new TypeExistsCallback(this, handler, value));
	}

	@Override
	public void describeEntries(String text, long lowIndex, long highIndex, EntriesHandler handler) {
		ServiceCall call;
		ArgWriter request;

		// The listing sends neither the filter text nor the range, so all types are fetched.
		call = new Service("type.list").newCall();
		request = SessionManager.newRequest();
		call.invokeWith(request.toArgs(), new TypeListCallback2(this, handler, lowIndex, highIndex));
	}
}
