/*
 * Contract for processing file entries against a context; implementations take a ThrowableHandler
 * and may throw DataFormatException.
 */
package app.asset;

import java.util.zip.DataFormatException;

public interface Filter {

    void attach(ThrowableHandler throwableHandler);

    void process(FileEntry2 fileEntry, Context context) throws DataFormatException;
}
