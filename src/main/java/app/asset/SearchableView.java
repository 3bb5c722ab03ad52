/*
 * Item view that also has an open icon, a children state and range searching.
 */
package app.asset;

import arc.mf.client.util.Fuzzy;

public interface SearchableView extends ItemView {

    ImageSource getOpenIcon();

    Fuzzy getChildrenState();

    void search(long from, long to, ProgressListener pl);
}
