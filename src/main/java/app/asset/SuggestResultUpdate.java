/*
 * Runs on the UI thread: converts the loaded items to text with TextConverter, rebuilds the
 * owner's popup menu from them, and shows the popup if it is hidden.
 */
package app.asset;

import java.util.List;

class SuggestResultUpdate implements Runnable {

    final List items;
    final SuggestResultHandler handler;

    SuggestResultUpdate(SuggestResultHandler handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public void run() {
        List matches = CollectionUtils3.mapSafe(items, new TextConverter(this));
        handler.owner.showSuggestions(matches);

        if (!handler.owner.popup.isShowing()) {
            handler.owner.showPopup();
        }
    }
}
