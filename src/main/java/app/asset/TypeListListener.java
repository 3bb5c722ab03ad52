/*
 * When the transcode map load finishes, tells the selector pane to rebuild its type list; the
 * delivered list is not used there.
 */
package app.asset;

import java.util.List;

class TypeListListener extends GuiResultListener {

    final TranscodeSelectorPane owner;

    TypeListListener(TranscodeSelectorPane owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public void onListChanged(List transcoderList) {
        owner.reload(transcoderList);
    }

    @Override
    public void onGuiResult(Object o) {
        onListChanged((List) o);
    }
}
