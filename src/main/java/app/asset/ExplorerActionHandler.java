/*
 * Lets a plain JavaFX event handler drive the explorer's search toggle: handle casts each event
 * and passes it to onAction.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public class ExplorerActionHandler implements EventHandler {

  final AssetExplorer explorer;

  public ExplorerActionHandler(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  /**
   * Each action event opens or closes the search panel.
   */
  public void onAction(ActionEvent event) {
    explorer.toggleSearch();
  }

  @Override
  public void handle(Event event) {
    // An event that is not an ActionEvent raises ClassCastException here.
    onAction((ActionEvent) event);
  }
}
