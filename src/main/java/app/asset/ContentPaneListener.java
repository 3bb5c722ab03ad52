/*
 * Marker handed to content nodes, keeping the pane that created it.
 */
package app.asset;

class ContentPaneListener implements Marker4 {

    final ContentPane pane;

    ContentPaneListener(ContentPane pane) {
        this.pane = pane;
    }

}
