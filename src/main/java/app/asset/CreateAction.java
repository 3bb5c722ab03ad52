/*
 * Base for dialogs whose action button reads "Create"; the arguments pass to Dialog2 unchanged.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public abstract class CreateAction extends Dialog2 {
    public CreateAction(String title, List items, Window owner,int minWidth,int minHeight ) {
        super(title,items,owner, minWidth, minHeight);
    }

    @Override
    public String getActionLabel() {
        return "Create";
    }

}
