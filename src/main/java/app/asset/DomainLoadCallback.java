/*
 * Handles the user-list service reply for one DomainLoader request by turning each user element
 * into a selectable item and handing the page to the data callback with the request's original
 * range.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class DomainLoadCallback implements ServiceHandler {

    final DomainReference domain;
    final DataLoadCallback callback;
    final long start;
    final long end;
    final DomainLoader loader;

    DomainLoadCallback(DomainLoader loader, DomainReference domain, DataLoadCallback callback, long start, long end) {
        this.loader = loader;
        this.domain = domain;
        this.callback = callback;
        this.start = start;
        this.end = end;
    }

    @Override
    public Void handle(XmlElement root, List errors) {
        // UserItemConverter reads domain from this object, so each item references the domain
        // captured when the request was sent.
        List resources = root.selectList("user", new UserItemConverter(this));
        long count = root.getLong("cursor/count");
        callback.onLoaded(start, end, count, resources, DataLoadAction.REPLACE);
        return null;
    }
}
