package app.asset;

import java.util.TimerTask;

/**
 * This task will renew a lock against an object being accessed.
 */
class LockRenewTask extends TimerTask {
  final LockToken token;

  LockRenewTask(LockToken token) {
    this.token = token;
  }

  @Override
  public void run() {
    // The renewal runs through Log.runTask rather than directly on the timer thread.
    Log.runTask("LockToken renew", new LockRenewAction(this));
  }
}
