package app.asset;

import java.util.List;

/**
 * Forwards list batches unchanged to a ListResultListener2.
 */
class ListCallbackAdapter implements ListHandler {
    final ListResultListener2 listener;

    ListCallbackAdapter(ListResultListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void handle(List items) {
        listener.onItems(items);
    }
}
