/*
 * Type dictionary for CollectionForm's Type field; it answers membership and listing queries with
 * the server's type.exists and type.list services.
 */
package app.asset;

class CollectionTypeLookup implements DictionaryService {
	final CollectionForm owner;

	CollectionTypeLookup(CollectionForm owner) {
		this.owner = owner;
	}

	@Override
	public void containsTerm(String value, ContainsHandler handler) {
		// A blank value counts as a known term and skips the server call, so an empty type field
		// passes.
		if (Strings.isBlank(value)) {
			handler.onResult(value, true);
			return;
		}
		ServiceCall call;
		ArgWriter request;

		call = new Service("type.exists").newCall();
		request = new ArgWriter();
		request.put("type", value);
		call.invokeWith(request.toArgs(), new CollectionTypeExistsCallback(this, handler, value));
	}

	@Override
	public void describeEntries(String text, long lowIndex, long highIndex, EntriesHandler handler) {
		ServiceCall call;
		ArgWriter request;

		// Neither the filter text nor the index range is sent; the full list is requested, and the
		// callback only passes the range back.
		call = new Service("type.list").newCall();
		request = new ArgWriter();
		call.invokeWith(request.toArgs(), new CollectionTypeListCallback(this, handler, lowIndex, highIndex));
	}

}
