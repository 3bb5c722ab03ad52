/*
 * Reply handler for the remote unsubscribe. On success it stops the poll timer and clears the
 * pump's flags; on error it returns false.
 */
package app.asset;

 class UnsubscribeCallback implements ValidationHandler {

    @Override
    public void onResult(XmlElement result) {
        EventPump.pollTimer.cancel();
        EventPump.pollTimer = null;
        EventPump.subscribed = false;
        EventPump.polling = false;
    }
    
    @Override
    public boolean onError(Throwable ex) {
        return false;
    }
}
