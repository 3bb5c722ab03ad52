/*
 * Result listener that hands each new search configuration to the box's configure, which stores it
 * and schedules SearchConfigUpdater.
 */
package app.asset;

import arc.mf.model.asset.search.TextSearchConfiguration;

class TextSearchConfigListener implements ResultListener {

    final TextSearchBox box;

    TextSearchConfigListener(TextSearchBox box) {
        this.box = box;
    }

    @Override
    public void onResult(Object result) {
        // Reconfigure
        box.configure((TextSearchConfiguration) result);
    }
}
