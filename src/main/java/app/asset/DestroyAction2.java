/*
 * Base for cancellable dialogs that destroy one or more NamedObjects. The dialog is titled after
 * the first item, and the button label and description show how many items there are.
 */
package app.asset;

import java.util.List;

import javafx.stage.Window;

public abstract class DestroyAction2 extends Dialog2 {

    public DestroyAction2(List items,List related,Window owner,int minWidth,int minHeight ) {
        super(getFirstItemTitle(items),wrapItems(items),related,owner,minWidth,minHeight);
        setCancellable(true);
    }

    /**
     * A null or empty list gives a null title; otherwise the first element must be a NamedObject
     * or the cast fails.
     */
    private static String getFirstItemTitle(List items) {
        if (items!=null) {
            if (!items.isEmpty()) {
                return ((NamedObject) items.get(0)).getTitle();
            }
        }
        return null;
    }

    @Override
    public String getActionLabel() {
        int length = getItems().size();
        // Example: one item gives "Destroy", three give "Destroy (3)".
        return "Destroy"+(length==1 ? "" : " ("+length+")");
    }

    @Override
    public String getDescription() {
        String description="Destroy ";
        NamedObject item=getItem();
        // With no single item, the text names the first list entry and counts the rest. For
        // example, three items with the first named "A" give "Destroy A plus 2 others ..".
        if (item==null) {
            List items=getItems();
            if (items!=null) {
                description+=((NamedObject)items.get(0)).getName();
                int deleteCount = items.size() - 1;
                if ( deleteCount > 0) {
                    description+=" plus "+deleteCount+" other";
                    if (deleteCount>1) description+="s";
                }
            }
        }
        else {
            description+=item.getName();
        }
        return description+" ..";
    }

}
