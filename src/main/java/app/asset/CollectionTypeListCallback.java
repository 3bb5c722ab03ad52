/*
 * Turns a type.list reply into dictionary entries for CollectionTypeLookup, with each type element
 * becoming an Option through TypeEntryMapper. The requested offset and limit are passed back
 * unchanged.
 */
package app.asset;

import java.util.List;

class CollectionTypeListCallback implements ServiceHandler {
	final EntriesHandler callback;
	final long offset;
	final long limit;
	final CollectionTypeLookup owner;

	CollectionTypeListCallback(CollectionTypeLookup owner, EntriesHandler callback, long offset, long limit) {
		this.owner = owner;
		this.callback = callback;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	public Void handle(XmlElement response, List attachments) {
		List entries;
		long size;

		entries = response.selectList("type", new TypeEntryMapper(this));
		// The size reported is the number of entries in this reply, not a server-side total.
		size = CollectionUtils.sizeOf(entries);
		callback.onEntries(offset, limit, size, entries);
		return null;
	}
}
