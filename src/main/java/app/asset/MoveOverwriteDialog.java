/*
 * Shown on the UI thread when no conflicting name was counted: displays the check's message under
 * its title in a 340 by 180 dialog, answered by MoveOverwriteConfirm.
 */
package app.asset;

class MoveOverwriteDialog implements Runnable
{
    final DuplicateNameCountCallback owner;

    MoveOverwriteDialog(DuplicateNameCountCallback parent)
    {
        owner = parent;
    }

    @Override
    public void run()
    {
        DialogWindow.
            showNodeSized(owner.owner.quotedNames,
                owner.owner.messageFlow,
                new MoveOverwriteConfirm(this),
                340, 180);
    }
}
