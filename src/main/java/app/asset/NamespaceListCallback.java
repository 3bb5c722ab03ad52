package app.asset;

import java.util.List;

/**
 * Receives the resolved namespace definitions and requests the document
 * types of each one.
 */
class NamespaceListCallback implements ListResultListener2 {

    final ListResultListener2 callback;
    final NamespaceDocumentCollector collector;

    NamespaceListCallback(NamespaceDocumentCollector collector, ListResultListener2 cb) {
        this.collector = collector;
        this.callback = cb;
    }

    /**
     * Sets the pending count before any request goes out; an empty list calls back at once.
     */
    @Override
    public void onItems(List list) {
        this.collector.pending = list.size();
        if (list.isEmpty()) {
            this.callback.onItems(list);
            return;
        }

        for(Object e:list){
            NamespaceDefinition def = (NamespaceDefinition)e;
            def.asDocumentSet().resolve(new TypeListCallback(this));
        }
    }


}
