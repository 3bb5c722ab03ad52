package app.asset;

import java.util.List;

/**
 * Passes the list received from the {@link Asset} on as the result of
 * the {@link ListFetchTask}.
 */
class ListFetchCallback implements CompletionCallback {

    final ListFetchTask owner;

    ListFetchCallback(ListFetchTask owner) {
        this.owner = owner;
    }

    public void onList(List children) {
        this.owner.setResult(children);
    }

    @Override
    public void onResult(Object o) {
        onList((List) o);
    }
}
