package app.asset;

/**
 * A {@link Future} that fetches a list from an {@link Asset}.
 */
class ListFetchTask extends Future {

    final Asset source;

    ListFetchTask(Asset source) {
        this.source = source;
    }

    @Override
    protected void start() {
        this.source.fetchSelf(new ListFetchCallback(this));
    }
}
