package app.asset;

import arc.mf.app.AssetExplorer;

import javafx.scene.control.Menu;

/**
 * Hides the menu and the share manager on start; shows the menu on stop.
 */
public class MenuVisibilityHandler implements LifecycleListener {

  final Menu menu;
  final AssetExplorer explorer;
  
  public MenuVisibilityHandler(AssetExplorer explorer, Menu menu) {
    this.explorer = explorer;
    this.menu = menu;
  }

  @Override
  public void start() {
    // Menu changes are queued to the UI thread, but the share window is hidden directly in the
    // calling thread.
    UiThread.execute(new HideMenuTask(this));
    ShareManagerView.hide();
  }

  @Override
  public void stop() {
    UiThread.execute(new ShowMenuTask2(this));
  }
}
