/*
 * Dictionary for the Type field backed by server calls: containsTerm asks type.exists, and
 * describeEntries lists types with type.list.
 */
package app.asset;

class TypeProvider implements DictionaryService {
    final CollectionEditor2 owner;

    TypeProvider(CollectionEditor2 owner) {
        this.owner = owner;
    }

    @Override
    public void containsTerm(String t, ContainsHandler h) {
        // A blank term is reported as present without a server call.
        if (Strings.isBlank(t)) {
            h.onResult(t, true);
        } else {
            ServiceCall call = new Service("type.exists").newCall();

            ArgWriter w = new ArgWriter();
            w.add("type", t);
            call.invokeWith(w.document(), new TypeExistsCallback3(this, h, t));
        }
    }

    /**
     * The search text, offset and limit are not sent, so every call requests the same list.
     */
    @Override
    public void describeEntries(String s, long offset, long maxResults, EntriesHandler h) {

        new Service("type.list").newCall().invokeWith(new ArgWriter().document(),
                new TypeListCallback3(this, h, offset, maxResults));
    }
}
