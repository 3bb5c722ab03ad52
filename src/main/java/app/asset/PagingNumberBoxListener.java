/*
 * Reacts to any change of the paging control's page number box by running a PagingNumberBoxTask
 * through Log.runTask under a label.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

public class PagingNumberBoxListener implements ValueChangeListener2 {
  final PageListener paging;
  final PagingControl control;

  public PagingNumberBoxListener(PagingControl control, PageListener paging) {
    this.control = control;
    this.paging = paging;
  }

  @Override
  public void changed(Changeable changeable) {
    Log.runTask("Number box", new PagingNumberBoxTask(this));
  }
}
