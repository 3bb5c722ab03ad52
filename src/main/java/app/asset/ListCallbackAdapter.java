/*
 * Adapts a ListResultListener3 result to a ListResultListener2, passing the same item list to
 * onItems.
 */
package app.asset;

import java.util.List;

class ListCallbackAdapter implements ListResultListener3 {
    final ListResultListener2 listener;

    ListCallbackAdapter(ListResultListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onListResult(List items) {
        listener.onItems(items);
    }
}
