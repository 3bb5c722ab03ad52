/*
 * Runnable that hides its owner's menu; MenuVisibilityHandler queues it on the UI thread.
 */
package app.asset;

public class HideMenuTask implements Runnable {
  
  final MenuVisibilityHandler owner;
  
  HideMenuTask(MenuVisibilityHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.menu.setVisible(false);    
  }
}
