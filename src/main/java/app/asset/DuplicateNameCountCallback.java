/*
 * Reads the duplicate count and schedules the matching dialog on the UI thread.
 */
package app.asset;

import java.util.Collection;

class DuplicateNameCountCallback implements ValidationHandler
{
    /**
     * Names of the assets being moved.
     */
    final Collection duplicateNames;

    /**
     * Owning checker.
     */
    final DuplicateNameCheck owner;

    DuplicateNameCountCallback(DuplicateNameCheck parent, Collection names)
    {
        owner = parent;
        duplicateNames = names;
    }

	@Override
	public void onResult(XmlElement e)
	{
        long n = e.getInt("value");

        // A count above zero means a name already exists there, so the conflict message is shown;
        // zero leads to the overwrite confirmation.
        if(n>0) {
            UiThread.runLater(new NameConflictMessage(this));
        }
        else {
            UiThread.runLater(new MoveOverwriteDialog(this));
        }
	}
	
	@Override
	public boolean onError(Throwable t)
	{
	    return false;
	}
}
