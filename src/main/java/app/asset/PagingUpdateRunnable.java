/*
 * Runnable that holds a start, an end and a subset flag, and passes them to the paging control's
 * update method when it runs.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

public class PagingUpdateRunnable implements Runnable {

    final long start;
    final long end;
    final boolean isSubset;
    final PagingControl paging;

    public PagingUpdateRunnable(final PagingControl pagingcontrol, final long start, final long end, final boolean isSubset) {
        super();
        paging = pagingcontrol;
        this.start = start;
        this.end = end;
        this.isSubset = isSubset;
    }

    public void run() {
        paging.update(start, end, isSubset);
    }
}
