package app.asset;

import java.util.Timer;

/**
 * An object that can be used to keep track of whether something is locked 
 * against subsequent updates.    
 */
public class LockToken {
  private boolean locked = false;
  PageSource token = null;
  private Timer renewTimer = null;

  //
  // Accessors
  //

  public boolean isLocked() { return locked; }

  //
  // Methods
  //

  protected void lock(PageSource token) {
    // Locking an already locked token is a no-op, so a second resolve never starts a second
    // renewal timer.
    if (!locked) {
      locked = true;
      if (token != null && this.token == null) {
        this.token = token;
        renewTimer = new Timer();
        // The renewal interval is in seconds, e.g. 30 renews every 30000 ms, first run
        // immediately.
        renewTimer.scheduleAtFixedRate(new LockRenewTask(this), 0, this.token.getRenewSeconds() * 1000);
      }
    }
  }

  /**
   * The timer is cancelled before the lock is released, so no renewal runs against a released
   * lock.
   */
  public void unlock() {
    // Cancel token, and any lock
    if (renewTimer != null) {
      renewTimer.cancel();
      renewTimer = null;
    }
    if (token != null) {
      token.release();
      token = null;
    }
    locked = false;
  }
}
