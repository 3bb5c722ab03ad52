/*
 * Timer task that, when the owner's timer fires, hands the display of the placeholder menu to
 * UiThread through ShowMenuRunnable.
 */
package app.asset;

import java.util.TimerTask;

class ShowMenuTask extends TimerTask {

    final LoadingContextMenu owner;

    ShowMenuTask(final LoadingContextMenu loadingcontextmenu) {
        super();
        owner = loadingcontextmenu;
    }

    public void run() {
        UiThread.execute(new ShowMenuRunnable(this));
    }
}
