/*
 * A mouse-click handler that runs a PagingPrevTask through Log.runTask under a descriptive label.
 * As a result, the listener is sent the page one page size before the current one.
 */
package app.asset;

import arc.gui.jfx.widget.paging.PagingControl;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public class PagingPrevHandler implements EventHandler {
  final PageListener paging;
  final PagingControl control;

  public PagingPrevHandler(PagingControl control, PageListener paging) {
    this.control = control;
    this.paging = paging;
  }

  @Override
  public void handle(Event event) {
    onMouseClicked((MouseEvent) event);
  }

  public void onMouseClicked(MouseEvent event) {
    Log.runTask("Paging goto prev mouse event", new PagingPrevTask(this));
  }
}
