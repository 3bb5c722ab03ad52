/*
 * Timer-run action that renews the page source held by the task's lock token.
 */
package app.asset;

class LockRenewAction implements Task2 {
  final LockRenewTask task;

  LockRenewAction(LockRenewTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.token.token.renew();
  }
}
