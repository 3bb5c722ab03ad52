/*
 * Turns each File into a table row through AssetUploadPane.createRow, which starts a statistics
 * task for folders.
 */
package app.asset;

import java.io.File;

class FileToRowMapper implements Transformer2
{
    final AssetUploadPane owner;

    FileToRowMapper(AssetUploadPane parent)
    {
        owner = parent;
    }

    public DataRow toRow(File f)
    {
        return owner.createRow(f);
    }

    @Override
    public Object transform(Object o)
    {
        return toRow((File)o);
    }
}
