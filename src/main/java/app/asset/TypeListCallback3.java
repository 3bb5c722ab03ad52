/*
 * Handles a type.list reply for TypeProvider and turns each type element into an Option.
 */
package app.asset;

import java.util.List;

class TypeListCallback3 implements ServiceHandler {
    final EntriesHandler handler;

    final long offset;
    final long limit;

    final TypeProvider provider;

    TypeListCallback3(TypeProvider provider, EntriesHandler h1, long offset, long maxResults) {
        this.provider = provider;
        this.handler = h1;
        this.offset = offset;
        this.limit = maxResults;
    }

    @Override
    public Void handle(XmlElement xe, List attachments) {
        List matches = xe.selectList("type", new TypeMapper(this));
        // offset and limit are echoed as given; the reported total is the number of types in this
        // reply.
        handler.onEntries(offset, limit, CollectionUtils.sizeOf(matches), matches);
        return null;
    }
}
