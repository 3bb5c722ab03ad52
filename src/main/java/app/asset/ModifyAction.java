/*
 * Base for dialogs that modify one NamedObject, titled with its type name; the action button reads
 * "Modify".
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public abstract class ModifyAction extends Dialog2 {

    public ModifyAction(NamedObject item,List items,Window window, int minWidth,int minHeight ) {
        super(item.typeName(),item,items,window,minWidth,minHeight);
    }

    @Override
    public String getActionLabel() {
        return "Modify";
    }

}
