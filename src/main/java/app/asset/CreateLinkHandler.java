/*
 * Drives the form's single action button: if no link exists yet, a click creates one and logs any
 * failure; once a link exists, the same click copies it to the clipboard instead.
 */
package app.asset;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class CreateLinkHandler implements EventHandler<ActionEvent> {
    final ShareLinkForm owner;

    CreateLinkHandler(ShareLinkForm owner) {
        this.owner = owner;
    }

    @Override
    public void handle(ActionEvent event) {
        if (this.owner.link == null) {
            try {
                this.owner.createLink();
            } catch (Throwable e) {
                Log.error(e);
            }
        } else {
            this.owner.copyLink();
        }
    }
}
