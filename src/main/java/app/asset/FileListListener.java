/*
 * Receives the file list ImportConsumer builds for each matched construct.
 */
package app.asset;

import java.io.IOException;
import java.util.List;

interface FileListListener {

    void onResults(List results) throws IOException;

}
