package app.asset;

/**
 * Handles the document list of one namespace; the last one to be called
 * triggers the application callback.
 */
class TypeListCallback implements ResultCallback {

    final NamespaceListCallback parent;

    TypeListCallback(NamespaceListCallback parent) {
        this.parent = parent;
    }

    /**
     * getDocuments returns null on a namespace whose list has no "type" values; such a list
     * adds nothing.
     */
    public void onTypes(MetadataDocumentRefList refs){
        if(refs.getDocuments() != null){
            parent.collector.results.addAll(refs.getDocuments());
        }

        parent.collector.pending--;
        // Only the reply that brings the count to zero hands the results to the application
        // callback.
        if(parent.collector.pending == 0){
            parent.callback.onItems(parent.collector.results);
        }
    }

    @Override
    public void accept(Object o) {
        onTypes((MetadataDocumentRefList) o);
    }
}
