/*
 * A Runnable wrapper whose run simply calls run on the ArchiveWriter it was given.
 */
package app.asset;

public class ClosePanelTask implements Runnable {
  private ArchiveWriter target;

  public ClosePanelTask(ArchiveWriter target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.run();
  }
}
