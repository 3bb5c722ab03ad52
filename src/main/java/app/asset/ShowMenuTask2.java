/*
 * Runnable that makes its owner's menu visible again; MenuVisibilityHandler queues it on the UI
 * thread.
 */
package app.asset;

public class ShowMenuTask2 implements Runnable {
  final MenuVisibilityHandler owner;
  
  ShowMenuTask2(MenuVisibilityHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.menu.setVisible(true);
  }
}
