/*
 * Handle returned by AssetStateMonitor.watch; performing it ends that watch.
 */
package app.asset;

public interface StateWatch extends Action3 {


}
