/*
 * Asks EventPump to send the current selections again when the refresh callback runs.
 */
package app.asset;

class RefreshHandler implements Callback4 {

    final NamespaceCollectionHandler owner;

    RefreshHandler(NamespaceCollectionHandler owner) {
        this.owner=owner;
    }

    @Override
    public void run() {
        EventPump.sendSelections();
    }
}
