/*
 * Turns a type.list reply into dictionary entries for TypeLookup, converting each type element to
 * an Option. The offset and limit are passed back from the request, and the size is only the
 * number of entries in this reply.
 */
package app.asset;

import java.util.List;

class TypeListCallback2 implements ServiceHandler {
	final EntriesHandler callback;
	final long offset;
	final long limit;
	final TypeLookup owner;

	TypeListCallback2(TypeLookup owner, EntriesHandler callback, long offset, long limit) {
		this.owner = owner;
		this.callback = callback;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		List entries;
		long size;

		entries = response.selectList("type", new ElementToOptionFunction(this));
		size = CollectionUtils.sizeOf(entries);
		callback.onEntries(offset, limit, size, entries);
		return null;
	}
}
