/*
 * A callback that is told the zero-based start offset of the page to load.
 */
package app.asset;

public interface PageListener {
  void onPageChanged(long pageStart);
}
