/*
 * Shows a text message when a name in the move already exists in the target namespace. One asset
 * gives a singular title and names the asset; several give a plural title and a general message.
 */
package app.asset;

class NameConflictMessage implements Runnable
{
    final DuplicateNameCountCallback owner;

    NameConflictMessage(DuplicateNameCountCallback parent)
    {
        owner = parent;
    }

    @Override
    public void run()
    {
        String title = "Unable to move Asset";
        String message;

        if (owner.owner.assets.size() == 1)
        {
            // The name shown is the first one from the name list returned by the server.
            message = "An asset with the name\n\n'" + owner.duplicateNames.iterator().next()+"'" +
                "\n\n already exists in the namespace\n\n'" + owner.owner.owner.targetCollection.getPath() + "'";
        }
        else
        {
            title += "s";
            message = "One or more of the assets you are moving\n already exists in\n'"+
                    owner.owner.owner.targetCollection.getPath()+"'";
        }
        DialogWindow.showText(title, message);
    }
}
