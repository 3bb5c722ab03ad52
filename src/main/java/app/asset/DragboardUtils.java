/*
 * Gathers the content of every content type on a dragboard into one flat list, and narrows that
 * list to File objects for file drops.
 */
package app.asset;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;

public class DragboardUtils {
    
    public static List getFiles(Dragboard dragboard) {
        // A null dragboard makes getContents return null, and that null is passed on to
        // filterByType.
        return CollectionUtils3.filterByType(getContents(dragboard), File.class);
    }
    
    public static List getContents(Dragboard dragboard) {
        if(dragboard == null) {
            return null;
        }
        List files = new ArrayList();
        Set<DataFormat> formats = dragboard.getContentTypes();
        DragboardCollector filter = new DragboardCollector(dragboard, files);
        CollectionUtils3.mapSafe(formats, filter);
        return files;
    }
}
