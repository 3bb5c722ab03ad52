/*
 * Links the global EventPump and the one-time preference and library setup to the two lifecycle
 * callbacks.
 */
package app.asset;

import arc.mf.app.AssetExplorer;

/**
 * Unsubscribes from events on start; subscribes and initialises the explorer
 * on stop.
 */
public class ExplorerLifecycle implements LifecycleListener {

  
  final AssetExplorer explorer;
  
  public ExplorerLifecycle(AssetExplorer explorer) {
    this.explorer = explorer;
  }

  @Override
  public void start() {
    EventPump.unsubscribe(false);
  }

  @Override
  public void stop() {
    EventPump.subscribe();
    // Any Throwable from setup is reported through LogHub and not rethrown, so a setup failure
    // does not reach the caller and the subscription stays in place.
    try
    {
      UserPreferences.initialize("asset-explorer");
      AssetExplorer.initLibraries();
    }
    catch (Throwable t)
    {
      LogHub.reportErrorWithMessage("initialising", t);
    }
  }
}
