package app.asset;

import arc.gui.message.Status;

/**
 * The status listener that shows an UI status for an action.
 *
 */
public interface StatusListener2 extends NodeProvider {

    /**
     * Displays the given status message.
     *
     * @param status the status of the message
     */
    void onStatus(Status status, String statusMsg);

    /**
     * Invoked to clear this node if necessary.
     */
    void onUpdate();

}
