package app.asset;

import java.util.Timer;

/**
 * On subscribe success, starts polling every 5000 ms after a 5000 ms first delay and marks the
 * pump as subscribed.
 */
class SubscribeCallback implements ValidationHandler {
    
    @Override
    public void onResult(XmlElement result) {
        PollTask task = new PollTask(this);
        synchronized (EventPump.class) {
            // A subscribe sent before an earlier one was answered replaces that one's timer. Replies
            // run on several executor threads, so the swap is one step under the pump's lock, which
            // unsubscribe takes too: no timer is left that pollTimer does not hold.
            if (EventPump.pollTimer != null) {
                EventPump.pollTimer.cancel();
            }
        
            EventPump.pollTimer = new Timer();
            EventPump.pollTimer.scheduleAtFixedRate(task, 5000, 5000);
            EventPump.subscribed = true;
        }
    }
    
    @Override
    public boolean onError(Throwable ex) {
        // Errors are printed and the pump stays unsubscribed, so a later subscribe call can retry.
        ex.printStackTrace();
        return false;
    }
}
