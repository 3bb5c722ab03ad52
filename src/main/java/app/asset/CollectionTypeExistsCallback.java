/*
 * Passes the server's type-existence answer back to the dictionary caller, together with the type
 * name that was asked about, so each reply can be matched to its query.
 */
package app.asset;

import java.util.List;

class CollectionTypeExistsCallback implements ServiceHandler {
	final ContainsHandler callback;
	final String typeName;
	final CollectionTypeLookup owner;

	CollectionTypeExistsCallback(CollectionTypeLookup owner, ContainsHandler callback, String typeName) {
		this.owner = owner;
		this.callback = callback;
		this.typeName = typeName;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		boolean exists;

		exists = response.getBoolean("exists");
		callback.onResult(typeName, exists);
		return null;
	}
}
