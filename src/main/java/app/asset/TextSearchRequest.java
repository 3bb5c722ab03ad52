/*
 * Pages text search results from a remote list. Each chunk request sends a one-based start index,
 * a size, an optional count flag and the search text, and each returned element becomes a
 * MatchResult.
 */
package app.asset;

public abstract class TextSearchRequest extends ListRequest {
    public static final String[] DEFAULT_TYPES = { "text" };
    private String text = null;

    public void setText(String text) {
        // The list is invalidated only when the text really changes, and before the new value is
        // stored.
        if (!ValueUtil.equal(this.text, text)) {
            super.invalidate();
            this.text = text;
        }
    }

    protected MatchResult createMatches(XmlElement elem) {
        // The element value is paired with its @matches attribute, with -1 given as the default.
        return new MatchResult(elem.getValue(), elem.getLong("@matches", -1L));
    }

    @Override
    protected String[] getMemberKeys() {
        return DEFAULT_TYPES;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    protected void loadChunk(ArgWriter args, long skipSize, int chunkSize, boolean derivedInfo) {
        // The service index is one-based: skipSize 0 sends idx 1, and skipSize 50 with chunkSize
        // 25 sends idx 51.
        args.put("idx", skipSize + 1L);
        args.put("size", chunkSize);
        if (derivedInfo) {
            args.addFlag("count", derivedInfo);
        }
        // With no text set, the text argument is left out entirely.
        if (text != null) {
            args.put("text", this.text);
        }
    }

    @Override
    protected long readTotal(XmlElement result) {
        // The total is read from the total field, with 0 given as the default.
        return result.getLong("total", 0L);
    }

    @Override
    protected Object parseItem(XmlElement elem) {
        return createMatches(elem);
    }
}
