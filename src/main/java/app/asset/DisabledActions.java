/*
 * disabledAction calls IncompleteImplementationException.report with "DisabledAction" and returns
 * null, whatever the arguments.
 */
package app.asset;

import util.IncompleteImplementationException;

public class DisabledActions {

    public static CompletionListener disabledAction(CompletionListener listener,String menuItemLabel) {
        IncompleteImplementationException.report("DisabledAction");
        return null;
    }
}
