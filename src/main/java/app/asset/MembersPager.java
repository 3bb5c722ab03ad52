/*
 * Batch resolver over the given items, wired with a MembershipChecker and an adapter around the
 * list listener.
 */
package app.asset;

import java.util.List;

class MembersPager extends BatchResolver {
    public MembersPager(List items, boolean cacheEnabled, ListResultListener2 listener, LogSink errorHandler) {
        super(items, new MembershipChecker(cacheEnabled, errorHandler), new ListCallbackAdapter(listener));
    }
}
