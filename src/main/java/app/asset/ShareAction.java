/*
 * Base for dialogs built around a client NamedObject and its items, titled with the client's
 * title; the button reads "Share".
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public abstract class ShareAction extends Dialog2 {

    public ShareAction (NamedObject client, List items, Window owner, int minWidth, int minHeight ) {
        super(client.getTitle(),client,items,owner,minWidth,minHeight);
    }

    @Override
    public String getActionLabel() {
        return "Share";
    }

}
