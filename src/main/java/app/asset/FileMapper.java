/*
 * Casts each object to File unchanged; a non-File object throws ClassCastException.
 */
package app.asset;

import java.io.File;

class FileMapper implements Transformer2
{
    final CollectionMoveHandler2 owner;

    FileMapper(CollectionMoveHandler2 parent)
    {
        owner = parent;
    }

    @Override
    public File transform(Object o)
    {
        return (File)o;
    }
}
