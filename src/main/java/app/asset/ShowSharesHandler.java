/*
 * Opens the share manager when an action fires. The manager's window is owned by the window of the
 * app's current view. handle casts the event to ActionEvent.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public class ShowSharesHandler implements EventHandler {

  final MainApp item;
  final AssetExplorer explorer;

  public ShowSharesHandler(AssetExplorer explorer, MainApp item) {
    this.explorer = explorer;
    this.item = item;
  }
  
  public void showShares(ActionEvent event) {
    // The owner window is reached through the current view's content node and its scene.
    ShareManagerView.show(SessionManager.getServerVersion(), item.getCurrentView()
        .createContent().getScene().getWindow());
  }

  @Override
  public void handle(Event event) {
    showShares((ActionEvent)event);
  }
}
