/*
 * Adapts AssetImportPane.createFileItem to the mapping interface, so that createRows turns each
 * File into one DataRow.
 */
package app.asset;

import java.io.File;

class FileToItemFunction implements Transformer2 {
    final AssetImportPane owner;

    FileToItemFunction(AssetImportPane pane) {
        owner = pane;
    }

    public DataRow createFileItem(File item) {
        return owner.createFileItem(item);
    }

    @Override
    public Object transform(Object item) {
        return createFileItem((File) item);
    }
}
