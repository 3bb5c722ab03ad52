/*
 * Runnable that reports the number box to its valueListener, reading the listener when run.
 */
package app.asset;

import arc.gui.jfx.widget.input.NumberBox;

public class NumberBoxUpdater implements Runnable {

    final NumberBox box;

    public NumberBoxUpdater(NumberBox box) {
        this.box = box;
    }

    public void run() {
        box.valueListener.changed(box);
    }
}
