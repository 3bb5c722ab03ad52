/*
 * Receives a page of loaded suggestion items and passes the list to the UI thread as a
 * SuggestResultUpdate, where the popup is changed; the paging arguments are not used.
 */
package app.asset;

import arc.gui.jfx.data.DataLoadAction;

import java.util.List;

class SuggestResultHandler implements DataLoadCallback {

    final SuggestField owner;

    SuggestResultHandler(SuggestField owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(long startIndex, long total, long size, List list, DataLoadAction action) {
        UiThread.runLater(new SuggestResultUpdate(this, list));
    }
}
