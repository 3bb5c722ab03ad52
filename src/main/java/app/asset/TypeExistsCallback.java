/*
 * Passes the server's exists answer for one type back to TypeLookup's caller, tagged with the
 * queried type name so each reply can be matched to its query.
 */
package app.asset;

import java.util.List;

class TypeExistsCallback implements ServiceHandler {
	final ContainsHandler callback;
	final String typeName;
	final TypeLookup owner;

	TypeExistsCallback(TypeLookup owner, ContainsHandler callback, String typeName) {
		this.owner = owner;
		this.callback = callback;
		this.typeName = typeName;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		boolean contains;

		contains = response.getBoolean("exists");
		callback.onResult(typeName, contains);
		return null;
	}
}
