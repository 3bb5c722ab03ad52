package app.asset;

import java.io.File;

/**
 * Acts as a selection criteria to filter files from the list of selected items.
 */
class FileFilter2 extends Matcher2
{
    final CollectionMoveHandler2 owner;

    FileFilter2(CollectionMoveHandler2 parent)
    {
        owner = parent;
    }

    @Override
    public boolean matches(Object o)
    {
        // Only File items pass, so FileMapper's cast is safe on the filtered list.
        if(o instanceof File) {
            return true;
        }
        return false;
    }
}
